/*
 * Holds a user's profile, token, ids and flags as parsed from JSON, with Gson mapping
 * userPhotoUrl, HXname, HXp and userName onto renamed fields. It can also turn the username into
 * an Android Account.
 */
package com.talravia.android.services.retrofit.model;

import android.accounts.Account;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * These flag codes are strings, so compare them with equals on text such as "1", not as
     * numbers.
     */
    public static final String FAST_TRADE_HAS_CLOSE = "0";

    public static final String FAST_TRADE_OPENED = "1";

    public static final String UNSET_TRADE_PASSWORD = "-1";

    @SerializedName("userPhotoUrl")
    private String avatar;

    private String fastTrading;

    @SerializedName("HXname")
    private String hxName;

    @SerializedName("HXp")
    private String hxPassword;

    private String token;

    private String userId;

    private String userType;

    @SerializedName("userName")
    private String username;

    /**
     * Builds a new Account on each call from the username and a fixed account type. Account's
     * constructor throws IllegalArgumentException for an empty or null name, so call this only
     * after username has been set.
     */
    public Account createAccount() {
        return new Account(username, "com.talravia.android");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFastTrading() {
        return fastTrading;
    }

    public String getHxName() {
        return hxName;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFastTrading(String fastTrading) {
        this.fastTrading = fastTrading;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
