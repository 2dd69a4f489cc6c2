/*
 * Serializable ItemName and ItemValue pair with the same shape as DictArea. It is a separate type,
 * so the two are not interchangeable where one is expected.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class DictCompany implements Serializable{
    private String ItemName;
    private String ItemValue;

    public String getItemName() {
        return ItemName;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }
}
