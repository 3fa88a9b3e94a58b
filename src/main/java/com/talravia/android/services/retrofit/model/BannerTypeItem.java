package com.talravia.android.services.retrofit.model;

/**
 * One banner page: type "img" shows picUrl, type "video" shows picUrl and plays videoUrl. color
 * ("#rrggbb") tints the status bar when it is the only banner.
 */
public class BannerTypeItem {
    public String picUrl;
    public String videoUrl;
    public String type;
    public String color;
    public String title;
}
