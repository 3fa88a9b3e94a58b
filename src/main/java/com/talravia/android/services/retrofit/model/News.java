/*
 * Holds one news item as eight private string fields with matching getters and setters and no
 * other logic.
 */
package com.talravia.android.services.retrofit.model;

public class News {
    /**
     * The identifier is kept as a string, so even a numeric-looking id is compared as text.
     */
    private String newsId;
    private String title;
    private String abstracts;
    private String content;
    private String author;
    /**
     * The issue time stays a string; nothing here parses it or checks its format.
     */
    private String issueTime;
    /**
     * Both picture fields keep URL strings only; nothing in this class loads or validates them.
     */
    private String bigPicturesUrl;
    private String littlePicturesUrl;

    public String getAbstracts() {
        return abstracts;
    }

    public String getAuthor() {
        return author;
    }

    public String getBigPicturesUrl() {
        return bigPicturesUrl;
    }

    public String getContent() {
        return content;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getLittlePicturesUrl() {
        return littlePicturesUrl;
    }

    /**
     * Every getter returns its field exactly as set, or null if it was never set.
     */
    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBigPicturesUrl(String bigPicturesUrl) {
        this.bigPicturesUrl = bigPicturesUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setLittlePicturesUrl(String littlePicturesUrl) {
        this.littlePicturesUrl = littlePicturesUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
