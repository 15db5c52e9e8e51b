package com.appnext.banners;

/** Stand-in for Appnext's banner sizes. */
public enum BannerSize {
    BANNER, LARGE_BANNER, MEDIUM_RECTANGLE
}
