/*
 * Serializable notice holding a title, content, add time and hit count, each stored and returned
 * as set.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class NoticeDetail implements Serializable {
    private String AddTime;
    private String ArticleContent;
    /**
     * Hits is a primitive int, so it reads 0 rather than null when never set, unlike the String
     * fields.
     */
    private int Hits;
    private String Title;

    public String getAddTime() {
        return AddTime;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public int getHits() {
        return Hits;
    }

    public String getTitle() {
        return Title;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setArticleContent(String articleContent) {
        ArticleContent = articleContent;
    }

    public void setHits(int hits) {
        Hits = hits;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
