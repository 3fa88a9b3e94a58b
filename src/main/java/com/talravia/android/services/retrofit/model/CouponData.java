package com.talravia.android.services.retrofit.model;

/**
 * A coupon text: title, a short message (amounts in braces are highlighted) and the full content
 * (rules).
 */
public class CouponData {
    private String title;
    private String msg;
    private String content;

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
