/*
 * Public mutable fields pairing a resource id with text and a uri.
 */
package com.brilezo.nmgairport.entity;

/**
 * app图标
 */
public class IconItem {
    public int resId;
    public String text;
    public String uri;
}
