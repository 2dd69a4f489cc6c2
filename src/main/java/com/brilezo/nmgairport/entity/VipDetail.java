/*
 * Serializable bean for one item's display data. It holds nine strings covering amounts,
 * descriptions, a title, an identifier and two picture paths, each stored and returned unchanged
 * and null until set.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class VipDetail implements Serializable {
    /**
     * Amount is text, not a number, so any calculation or comparison needs the caller to parse it
     * and handle null.
     */
    private String Amount;
    private String AmountDescription;
    private String AmountText;
    private String CommodityId;
    private String Describe;
    /**
     * H_PicPath and W_PicPath are independent fields; nothing here checks, resolves or loads
     * either path.
     */
    private String H_PicPath;
    private String NameDescription;
    private String Title;
    private String W_PicPath;

    public String getAmount() {
        return Amount;
    }

    public String getAmountDescription() {
        return AmountDescription;
    }

    public String getAmountText() {
        return AmountText;
    }

    public String getCommodityId() {
        return CommodityId;
    }

    public String getDescribe() {
        return Describe;
    }

    /**
     * Accessors keep the underscore from the field name, as in getH_PicPath, so callers must spell
     * it that way.
     */
    public String getH_PicPath() {
        return H_PicPath;
    }

    public String getNameDescription() {
        return NameDescription;
    }

    public String getTitle() {
        return Title;
    }

    public String getW_PicPath() {
        return W_PicPath;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setAmountDescription(String amountDescription) {
        AmountDescription = amountDescription;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setH_PicPath(String h_PicPath) {
        H_PicPath = h_PicPath;
    }

    public void setNameDescription(String nameDescription) {
        NameDescription = nameDescription;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setW_PicPath(String w_PicPath) {
        W_PicPath = w_PicPath;
    }
}
