/*
 * Runs each ad step on a real screen and waits until it settles: either the home screen reached
 * through AppFlow.home or the status saver opened with type "wa". The interstitial test checks the
 * loading dialog, then the single callback. The banner and native tests check that the container
 * ends with the fallback image alone, and that the banner's tap opens a Custom Tabs view.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiStatusSaver.ActivityVideoDownloaderWA;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.NativeView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the ad steps end in their callback or fallback image. */
@RunWith(AppTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialShowsLoaderThenCallsBackOnce() {
        PunjabiMainActivity main = AppFlow.home();
        // Two requests in a row: UntyAd alternates between Unity (not ready) and Appnext.
        for (int round = 0; round < 2; round++) {
            // An array so the lambda can count calls; a fresh one each round keeps rounds apart.
            int[] calls = {0};
            Ad_FaceBook.getInstance().FBShowFullScreen(main, () -> calls[0]++);
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            assertEquals("Showing Ads...", ((TextView) loader.findViewById(R.id.lbltitle)).getText().toString());
            assertEquals(0, calls[0]);
            AppFlow.await(() -> calls[0] > 0);
            // Moves the looper clock 20 s ahead, so any delayed second callback would have fired
            // before the count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertEquals(1, calls[0]);
            assertFalse(loader.isShowing());
        }
    }

    @Test
    public void bannerFallsBackToQurekaImageThatOpensQureka() {
        Activity wa = statusSaver();
        LinearLayout banner = wa.findViewById(R.id.banner);
        // The fallback arrives asynchronously, so the test waits until it is the banner's only
        // child.
        AppFlow.await(() -> banner.getChildCount() == 1 && banner.getChildAt(0) instanceof ImageView);
        assertShows(banner, R.drawable.ad_qurekabanner);
        banner.performClick();
        Intent tab = AppFlow.nextStarted(wa);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://play44.qureka.com", tab.getDataString());
        // CustomTabsIntent adds the session extra, so it tells a Custom Tabs launch apart from a
        // plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void nativeFallsThroughToQurekaImage() {
        Activity wa = statusSaver();
        LinearLayout container = new LinearLayout(wa);
        NativeView.getInstance().ShowFbNative(wa, wa.getString(R.string.native_fb), container);
        // Nothing is added during the call itself; the image appears only after the looper runs.
        assertEquals(0, container.getChildCount());
        AppFlow.await(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof ImageView);
        assertShows(container, R.drawable.ad_qurekanative);
    }

    private static Activity statusSaver() {
        return Robolectric.buildActivity(ActivityVideoDownloaderWA.class,
                new Intent().putExtra("type", "wa")).setup().get();
    }

    private static void assertShows(LinearLayout layout, int drawable) {
        ImageView image = (ImageView) layout.getChildAt(0);
        // getDrawable returns a new Drawable on each call, but drawables from the same resource
        // share one constant state, so equal states mean the same image.
        assertSame(layout.getContext().getDrawable(drawable).getConstantState(),
                image.getDrawable().getConstantState());
    }
}
