/*
 * Wraps the Appnext SDK for interstitials, banners and a medium-rectangle unit, with fallbacks
 * that open web pages through UntyAd. For interstitials, AppnextLoadFullScreen must run first: it
 * creates the single interstitial and preloads it. AppnextShowFullScreen later either shows the
 * ad, if it is loaded, or runs the caller's callback at once so the app never waits. The close and
 * error callbacks run the stored callback once and call setdelay. setdelay blocks showing for 15
 * seconds and then preloads again, so loads and shows alternate with a cooldown between them. The
 * banner methods load into a caller-supplied LinearLayout and, on error, may replace it with a
 * clickable image.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.pribelio.videomaker.punjabivideomaker.R;

public class AnAd {

    private static AnAd mInstance = null;
    public boolean isfb = true;
    MyCallback myCallback;
    AlertDialog alertDialog;
    /**
     * True while a load request is believed to be in flight; it stops AppnextShowFullScreen from
     * starting a second load.
     */
    boolean isloading = false;
    /**
     * Cooldown gate: while false, AppnextShowFullScreen skips the ad and runs the callback at
     * once.
     */
    boolean show = true;
    private Interstitial interstitial;

    public static AnAd getInstance() {
        if (mInstance == null) {
            mInstance = new AnAd();
        }
        return mInstance;
    }

    /**
     * Creates the interstitial from the appnextid string resource and starts loading it; the
     * close, error and loaded callbacks registered below drive all later state changes.
     */
    public void AppnextLoadFullScreen(Activity activity) {
        interstitial = new Interstitial(activity, activity.getString(R.string.appnextid));
        interstitial.loadAd();
        isloading = true;
        // Closing the ad hands control back to the waiting action and starts the cooldown, which
        // also schedules the next preload.
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                try {
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback = null;
                    }
                    setdelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // A failed load clears isloading and releases the waiting action; setdelay then
                // retries the load after the cooldown.
                isloading = false;

                try {
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback = null;
                    }
                    setdelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                // Only the in-flight flag changes here; the ad is not shown until the next
                // AppnextShowFullScreen call finds isAdLoaded true.
                isloading = false;
            }
        });
    }

    /**
     * Stores the callback and decides whether it runs now or after the ad closes; the ad path is
     * taken only outside the cooldown and when a preloaded ad is ready.
     */
    public void AppnextShowFullScreen(Activity activity, MyCallback myCallback) {
        this.myCallback = myCallback;
        if (!show) {
            if (this.myCallback != null) {
                this.myCallback.callbackCall();
                this.myCallback = null;
            }
        } else {
            if (interstitial != null) {
                // The loaded ad is shown here, and the callback waits for onAdClosed.
                if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                } else{
                    // No ready ad and no load running: a load starts for a later call, and the
                    // current action proceeds right away rather than waiting.
                    if (!isloading) {
                        interstitial.loadAd();
                        Log.d("AdStatus", "Ad Load");
                        isloading = true;
                        if (this.myCallback != null) {
                            this.myCallback.callbackCall();
                            this.myCallback = null;
                        }
                    }else{
                        // A load is already in flight, so no new request is made; the action
                        // proceeds without an ad.
                        if(this.myCallback!=null)
                        {
                            this.myCallback.callbackCall();
                            this.myCallback = null;
                        }
                    }
                }
            } else {
                // AppnextLoadFullScreen has not been called, so there is nothing to show and the
                // action simply proceeds.
                if (this.myCallback != null) {
                    this.myCallback.callbackCall();
                        this.myCallback = null;
                }
            }

        }
    }

    public interface MyCallback {
        void callbackCall();
    }

    /**
     * Loads a standard-size Appnext banner into container; on success the banner replaces whatever
     * the container held.
     */
    public void AppnextBanner(final Activity activity, final LinearLayout container) {

        final BannerView banner = new BannerView(activity);
        banner.setPlacementId(activity.getString(R.string.appnextid));
        banner.setBannerSize(BannerSize.BANNER);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId, AppnextAdCreativeType placement) {
                super.onAdLoaded(placementId, placement);
                container.removeAllViews();
                container.addView(banner);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);

                // On error the container shows a fixed image instead, and a tap on the container
                // goes through openqureka.
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.ad_qurekabanner);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                container.removeAllViews();
                container.addView(imageView);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openqureka(activity);
                    }
                });
            }
        });
        // Loading starts only after the listener is set, so the result reaches the handlers above.
        banner.loadAd(new BannerAdRequest());

    }

    /**
     * Same flow as AppnextBanner, but with the medium-rectangle size and a different fallback
     * image.
     */
    public void AppnextNative(final Activity activity, final LinearLayout container) {
        final BannerView mediumRectangle = new BannerView(activity);
        mediumRectangle.setPlacementId(activity.getString(R.string.appnextid));
        mediumRectangle.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
        mediumRectangle.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId, AppnextAdCreativeType placement) {
                super.onAdLoaded(placementId, placement);
                container.removeAllViews();
                container.addView(mediumRectangle);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);

                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.ad_qurekanative);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                container.removeAllViews();
                container.addView(imageView);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openqureka(activity);
                    }
                });
            }
        });
        mediumRectangle.loadAd(new BannerAdRequest());
    }

    /**
     * Large-banner variant whose error handler adds nothing, so the container keeps its previous
     * contents when loading fails.
     */
    public void Appnextlargebanner(final Activity activity, final LinearLayout container) {
        final BannerView largeBanner = new BannerView(activity);
        largeBanner.setPlacementId(activity.getString(R.string.appnextid));
        largeBanner.setBannerSize(BannerSize.LARGE_BANNER);
        largeBanner.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId, AppnextAdCreativeType placement) {
                super.onAdLoaded(placementId, placement);
                container.removeAllViews();
                container.addView(largeBanner);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);

            }
        });
        largeBanner.loadAd(new BannerAdRequest());
    }

    // Blocks interstitials for a cooldown period, then preloads the next one
    private void setdelay() {
        // While show is false, every AppnextShowFullScreen call runs its callback at once.
        show = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                show = true;
                // After 15000 ms (15 s), a new load begins; interstitial is non-null here because
                // setdelay is reached only from that interstitial's own callbacks.
                interstitial.loadAd();
                isloading = true;
            }
        }, 15000);
    }

    /**
     * Same dialog as in the other ad helpers, but also not cancelable with the back key, so only
     * hideprogress removes it.
     */
    public void showprogress(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.adloader, null);
        TextView lbltitle = dialogView.findViewById(R.id.lbltitle);
        lbltitle.setText("Showing Ads...");
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Dismisses the dialog only if it exists and is showing, and swallows any exception.
     */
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
     * url is parsed as a URL and opened in a custom tab limited to the com.android.chrome
     * package.
     */
    public void openPortalGameZoop(Activity activity, String url, boolean isInstall) {
        // The toolbar takes the app's colorPrimary; the isInstall parameter plays no part in the
        // result.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    /**
     * Shows an UntyAd interstitial first, then opens a fixed web page in a custom tab once UntyAd
     * reports back.
     */
    public void openqureka(final Activity activity) {
        UntyAd.getInstance().displayInterstitial(activity, new UntyAd.MyCallback1() {
            @Override
            public void callbackCall1() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse("https://play44.qureka.com"));
            }
        });
    }

    /**
     * Same pattern as openqureka, opening a different fixed page after the UntyAd interstitial.
     */
    public void openGameZop(final Activity activity) {
        UntyAd.getInstance().displayInterstitial(activity, new UntyAd.MyCallback1() {
            @Override
            public void callbackCall1() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });
    }
}
