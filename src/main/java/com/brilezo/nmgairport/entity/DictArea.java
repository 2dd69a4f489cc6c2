/*
 * Serializable pair of an ItemName and an ItemValue, both stored as given and null until set. No
 * serialVersionUID is declared, so one is derived from the class shape.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class DictArea implements Serializable{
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
