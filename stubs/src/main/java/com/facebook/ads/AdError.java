package com.facebook.ads;

/** Stand-in for Audience Network's load error; the stand-ins only ever report "no fill". */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
