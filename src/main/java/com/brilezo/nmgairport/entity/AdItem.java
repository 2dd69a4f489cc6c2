/*
 * Carries two string values, AdPic and Title, each read and written through a plain getter and
 * setter with no checks.
 */
package com.brilezo.nmgairport.entity;

public class AdItem {
    private String AdPic;

    private String Title;

    public String getAdPic() {
        return AdPic;
    }

    public String getTitle() {
        return Title;
    }

    public void setAdPic(String adPic) {
        AdPic = adPic;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
