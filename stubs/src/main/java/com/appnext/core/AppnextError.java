package com.appnext.core;

/** Stand-in for Appnext's load error; the stand-ins only ever report "no ads". */
public class AppnextError {
    public static final String NO_ADS = "No Ads";
}
