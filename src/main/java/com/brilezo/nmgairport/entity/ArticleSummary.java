/*
 * Holds one article summary: ArticleId, Title, Cover and AddTime as strings, and Hits as an int.
 */
package com.brilezo.nmgairport.entity;

public class ArticleSummary {
    private String AddTime;

    private String ArticleId;

    private String Cover;

    /**
     * As a primitive int, Hits reads as 0 when never set, while each string field reads as null.
     */
    private int Hits;

    private String Title;

    public String getAddTime() {
        return AddTime;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public String getCover() {
        return Cover;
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

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setHits(int hits) {
        Hits = hits;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
