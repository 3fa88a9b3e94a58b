/*
 * Holds one news item (text, picture links, author, issue time and vote data) and lets it pass
 * between Android components as a Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them: newsId, title, abstracts, issueTime, littlePicturesUrl, author,
 * bigPicturesUrl, voteCount, isVote, content, headline. The getters and setters expose the fields
 * without changing them.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SafeNews implements Parcelable{
    /**
     * Android calls CREATOR to rebuild a SafeNews from a Parcel, and it hands the work to the
     * Parcel constructor; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<SafeNews> CREATOR = new Creator<SafeNews>() {
        @Override
        public SafeNews createFromParcel(Parcel parcel) {
            return new SafeNews(parcel);
        }

        @Override
        public SafeNews[] newArray(int size) {
            return new SafeNews[size];
        }
    };

    private String abstracts;

    private String author;

    private String bigPicturesUrl;

    private String content;

    private String headline;

    /**
     * Int flag carried through the Parcel unchanged; this class gives none of its values a
     * meaning.
     */
    private int isVote;

    private String issueTime;

    private String littlePicturesUrl;

    private String newsId;

    private String title;

    private int voteCount;

    /**
     * Leaves every text field null and both ints zero, for code that fills the object afterwards
     * through the setters.
     */
    public SafeNews() {
    }

    /**
     * Reads in the same sequence writeToParcel writes, with the two ints between bigPicturesUrl
     * and content. Reordering one side without the other shifts every later value into the wrong
     * field.
     */
    protected SafeNews(Parcel parcel) {
        newsId = parcel.readString();
        title = parcel.readString();
        abstracts = parcel.readString();
        issueTime = parcel.readString();
        littlePicturesUrl = parcel.readString();
        author = parcel.readString();
        bigPicturesUrl = parcel.readString();
        voteCount = parcel.readInt();
        isVote = parcel.readInt();
        content = parcel.readString();
        headline = parcel.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getHeadline() {
        return headline;
    }

    public int getIsVote() {
        return isVote;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getLittlePicturesUrl() {
        return littlePicturesUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteCount() {
        return voteCount;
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

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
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

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    /**
     * Keep this order identical to the Parcel constructor. writeString and readString accept null,
     * so unset text fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(newsId);
        parcel.writeString(title);
        parcel.writeString(abstracts);
        parcel.writeString(issueTime);
        parcel.writeString(littlePicturesUrl);
        parcel.writeString(author);
        parcel.writeString(bigPicturesUrl);
        parcel.writeInt(voteCount);
        parcel.writeInt(isVote);
        parcel.writeString(content);
        parcel.writeString(headline);
    }
}
