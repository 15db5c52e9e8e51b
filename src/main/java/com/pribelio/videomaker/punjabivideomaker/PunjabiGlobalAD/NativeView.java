/*
 * Loads a native ad through the Facebook Audience Network SDK and, when it arrives, builds its
 * view and puts it inside the caller's LinearLayout. Callers share one instance from getInstance.
 * ShowFbNative starts the load, and its listener picks the next step. On error, the same activity
 * and container go to GglAd's GglNative. On success, inflateAd fills the text fields, registers
 * the views for interaction and replaces the container's content. The nativeAd field holds the
 * latest request, so a new call overwrites it while an earlier request's listener still renders
 * its own ad.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class NativeView {
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;

    /**
     * Created on the first getInstance call and reused after that, so isfbnative and nativeAd are
     * shared by every caller.
     */
    private static NativeView mInstance;
    /**
     * Chooses the branch in ShowFbNative; both branches set it to true again.
     */
    boolean isfbnative = true;

    public static NativeView getInstance() {
        if (mInstance == null) {
            mInstance = new NativeView();
        }
        return mInstance;
    }

    /**
     * The load is asynchronous: container is filled later from a listener callback, not before
     * this method returns.
     */
    public void ShowFbNative(final Activity activity, final String id, final LinearLayout container) {
        if (isfbnative) {
            isfbnative=true;
            // The field is assigned before loading, so a later call replaces it, and onAdLoaded
            // compares against it to tell which request finished.
            nativeAd = new NativeAd(activity, id);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                // A failed load leaves container untouched here and passes the same activity and
                // container to GglAd.GglNative.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    GglAd.getInstance().GglNative(activity, container);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A later request has replaced nativeAd; this request's own ad still goes to
                    // its container
                    if (nativeAd == null || nativeAd != ad) {
                        // The callback's own ad is rendered, not the newer field value, so each
                        // request fills the container it was given.
                        inflateAd((NativeAd) ad, activity, container);
                        return;
                    }
                    inflateAd(nativeAd, activity, container);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            }).build());
        }
        else {
            isfbnative=true;
            GglAd.getInstance().GglNative(activity, container);
        }
    }

    /**
     * The nativeAd parameter shadows the field, so everything below works on the ad passed in.
     */
    private void inflateAd(NativeAd nativeAd, Activity context, LinearLayout container) {
        // Drops any earlier registration of this ad before the new views are bound at the end.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // This is inflated without a parent and is attached to container only after
        // registration at the end.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_new_ads, null, false);

        // adView is passed only for layout params (attach is false), and the result is then added
        // explicitly.
        LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_container, adView, false);
        adView.addView(adContainer);

        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

        // The options view gets the ad and the enclosing NativeAdLayout, and is placed first
        // (index 0) in the cleared slot.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // findViewById returns null for a missing id, and the setText calls below would then
        // throw, so every one of these ids must exist in native_ad_container.
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when there is no call to action; its
        // text is still set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are listed as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds media, icon and clickable views to the ad before adView is attached to the
        // container.
        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
        // Removing all children first means container shows at most one ad view after each load.
        container.removeAllViews();
        container.addView(adView);

    }

}
