/*
 * Serializable Name and Value pair of strings, stored and returned unchanged, each null until its
 * setter is called.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class Dictionary implements Serializable{
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValue(String value) {
        Value = value;
    }
}
