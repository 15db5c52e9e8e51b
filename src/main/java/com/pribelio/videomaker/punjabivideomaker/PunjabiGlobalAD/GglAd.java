/*
 * Wraps Google Mobile Ads (AdMob) for a full-screen interstitial and an app-install native ad,
 * falling back to other networks on failure. GglShowFullScreen stores a one-shot callback, builds
 * and loads a new interstitial with a G content-rating extra, shows it on load, and runs the
 * callback when it closes. On load failure it defers to UntyAd, and both outcomes start a
 * 10-second cooldown during which calls go straight to UntyAd. GglNative loads an app-install ad
 * into a LinearLayout through populateAppInstallAdView and falls back to AnAd.AppnextNative in the
 * same container if loading fails.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.pribelio.videomaker.punjabivideomaker.R;

public class GglAd {

    private static GglAd mInstance = null;
    public InterstitialAd interstitial;
    public MyCallback myCallback;
    AlertDialog alertDialog;
    AdRequest adRequest;
    /**
     * Cooldown gate: setdelay sets it false after a close or a failure, and a 10 s timer sets it
     * back to true.
     */
    boolean isshow = true;

    public static GglAd getInstance() {
        if (mInstance == null) {
            mInstance = new GglAd();
        }
        return mInstance;
    }

    public interface MyCallback {
        void callbackCall();
    }

    // Blocks AdMob interstitials for a cooldown period
    void setdelay() {
        isshow = false;
        // The Handler is bound to the calling thread's Looper; 10000 ms means the AdMob path
        // reopens after 10 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isshow = true;
            }
        }, 10000);
    }

    public void showprogress(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.adloader, null);
        TextView lbltitle = dialogView.findViewById(R.id.lbltitle);
        lbltitle.setText("Showing Ads...");
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    public void hideprogress() {
        try {
            if (alertDialog != null)
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isshowprogress chooses whether a blocking dialog covers the load; the callback runs exactly
     * once per call, from close, failure or the cooldown path.
     */
    public void GglShowFullScreen(final Activity context, MyCallback myCallback, boolean isshowprogress) {
        this.myCallback = myCallback;
        // In the cooldown, AdMob is skipped entirely, and UntyAd's callback releases the stored
        // action.
        if (!isshow) {
            UntyAd.getInstance().displayInterstitial(context, new UntyAd.MyCallback1() {
                @Override
                public void callbackCall1() {
                    if (GglAd.this.myCallback != null) {
                        GglAd.this.myCallback.callbackCall();
                        GglAd.this.myCallback = null;
                    }
                }
            });
        } else {
            // A new InterstitialAd and request are built on every call, so nothing is preloaded
            // between calls.
            interstitial = new InterstitialAd(context);
            Bundle extras = new Bundle();
            // The max_ad_content_rating extra set to G asks AdMob to serve only general-audience
            // ads.
            extras.putString("max_ad_content_rating", "G");
            interstitial.setAdUnitId("intertialads()");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            interstitial.loadAd(adRequest);
            if (isshowprogress) {
                showprogress(context);
            }
            // The listener is set after loadAd on the same thread, so it is in place when the load
            // result is delivered.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    hideprogress();
                    // isLoaded is checked again before show, so show is called only on a ready ad.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    hideprogress();
                    // A failed load hands the action to UntyAd, and the cooldown starts at once,
                    // unlike the Facebook helper, which starts it only after a dismissal.
                    UntyAd.getInstance().displayInterstitial(context, new UntyAd.MyCallback1() {
                        @Override
                        public void callbackCall1() {
                            if (GglAd.this.myCallback != null) {
                                GglAd.this.myCallback.callbackCall();
                                GglAd.this.myCallback = null;
                            }
                        }
                    });
                    setdelay();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    hideprogress();
                    // The callback is cleared after running so a later event cannot fire it a
                    // second time.
                    if (GglAd.this.myCallback != null) {
                        GglAd.this.myCallback.callbackCall();
                        GglAd.this.myCallback = null;
                    }
                    setdelay();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });
        }
    }

    /**
     * Loads one app-install native ad and places it in gglnativeview, replacing what is there; if
     * the load fails, the same container goes to Appnext instead.
     */
    public void GglNative(final Activity context, final LinearLayout gglnativeview) {
        AdLoader.Builder builder = new AdLoader.Builder(context, "nativead()");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override

            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Inflation or population errors are caught and printed, leaving the container as
                // it was.
                try {
                    //Assign native ad object to our native ad view
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) context.getLayoutInflater()
                            .inflate(R.layout.main_nativelayout, null);
                    populateAppInstallAdView(appInstallAd, adView);
                    gglnativeview.removeAllViews();
                    gglnativeview.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Log the failure and fall back to an Appnext native ad
                Log.d("aderror", String.valueOf(errorCode));

                // Fallback path: Appnext's medium rectangle, or its own fallback image, fills the
                // same container.
                AnAd.getInstance().AppnextNative(context, gglnativeview);

            }
        }).build();

        if (!adLoader.isLoading()) {
            adLoader.loadAd(new AdRequest.Builder().build());
            Log.d("native load", "loaded");
        }
    }

    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // The video controller decides below whether the media view or the static image view is
        // used.
        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Each asset view is registered with the NativeAppInstallAdView before being filled, so
        // the SDK knows which views hold which assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);
        // Video ads show the MediaView and hide the image; otherwise the first image from
        // getImages fills the ImageView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            mainImageView.setVisibility(View.INVISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.INVISIBLE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }
        // Price, store and rating are hidden when null, and INVISIBLE keeps their space so the
        // layout does not shift.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after every asset view is registered and filled, binding the ad
        // object to the completed view.
        adView.setNativeAd(nativeAppInstallAd);
    }
}
