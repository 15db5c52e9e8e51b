package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

/** Stand-in for Appnext's banner listener: every event does nothing unless overridden. */
public class BannerListener {

    public void onAdLoaded(String placementId, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked() {
    }

    public void onError(AppnextError error) {
    }
}
