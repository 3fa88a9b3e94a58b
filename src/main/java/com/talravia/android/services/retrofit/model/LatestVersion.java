/*
 * Holds the latest app version details as four strings: the version, a message, the update flag
 * and a url.
 */
package com.talravia.android.services.retrofit.model;

/**
 *  最新版本支持 json
 */
public class LatestVersion {
    /**
     * Value of update that marks a forced update. Compare it with getUpdate() as a string, because
     * update is stored as text.
     */
    public static final String FOCUS_UPDATE = "1";
    /**
     * update : 1:强制 0:不强制
     */
    private String appVersion;
    private String msg;
    private String update;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public String getMsg() {
        return msg;
    }

    public String getUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
