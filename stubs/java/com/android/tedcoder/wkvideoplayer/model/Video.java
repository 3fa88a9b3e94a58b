// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * a video: its name and its sources, one per format.
 */
public class Video {

    private String videoName;
    private ArrayList<VideoUrl> videoUrl = new ArrayList<>();

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }
}
