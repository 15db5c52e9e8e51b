package com.facebook.ads;

/** Stand-in for Audience Network's native banner ad (only declared by the project). */
public class NativeBannerAd {
}
