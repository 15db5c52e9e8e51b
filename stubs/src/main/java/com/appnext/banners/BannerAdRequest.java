package com.appnext.banners;

/** Stand-in for Appnext's banner request. */
public class BannerAdRequest {
}
