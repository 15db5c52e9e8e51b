package com.appnext.core;

/** Stand-in for Appnext's creative type of a loaded ad. */
public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
