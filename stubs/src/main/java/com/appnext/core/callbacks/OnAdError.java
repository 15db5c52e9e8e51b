package com.appnext.core.callbacks;

/** Stand-in for Appnext's "ad error" callback. */
public interface OnAdError {
    void adError(String error);
}
