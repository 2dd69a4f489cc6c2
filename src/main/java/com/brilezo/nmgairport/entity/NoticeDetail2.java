/*
 * Holds a notice's Title, Contents and AddTime as three strings behind plain accessors, each null
 * until assigned.
 */
package com.brilezo.nmgairport.entity;

public class NoticeDetail2 {
    private String AddTime;
    private String Contents;
    private String Title;

    public String getAddTime() {
        return AddTime;
    }

    public String getContents() {
        return Contents;
    }

    public String getTitle() {
        return Title;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
