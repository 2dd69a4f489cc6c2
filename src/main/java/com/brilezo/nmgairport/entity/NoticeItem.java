/*
 * Holds a notice's Title and Contents as two strings, each null until its setter runs, with plain
 * getters and setters and no validation.
 */
package com.brilezo.nmgairport.entity;

public class NoticeItem {
    private String Contents;

    private String Title;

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
