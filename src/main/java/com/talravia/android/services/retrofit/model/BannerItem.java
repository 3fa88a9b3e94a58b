package com.talravia.android.services.retrofit.model;

/**
 * One page of SimpleImageBanner: only its title is read.
 */
public class BannerItem {
    public String title;
}
