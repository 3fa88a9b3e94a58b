// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.model;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * one source of a video, a format name (e.g. "720P") and its URL.
 */
public class VideoUrl {

    private String formatName;
    private String formatUrl;

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }

    public String getFormatUrl() {
        return formatUrl;
    }
}
