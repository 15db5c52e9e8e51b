/*
 * Builds a bare activity, binds each adapter to two items, lays the window out through
 * AppFlow.layout and checks the visible rows and pages. Taps are checked through the intents the
 * shadow activity records. checkActivities(true) then makes unresolved intents fail, and each test
 * expects the adapter's toast instead. Images come from a local stub server whose port is read
 * from the stub.port property, 18089 when unset.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.Adapter_MoreApp;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.Adapter_Slider;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.BannerAd;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.MoreAppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 19: the adapters callers bind to a list show it, and a tap opens the item's URL. */
@RunWith(AppTestRunner.class)
public class AdaptersTest {
    /**
     * Must match the adapters' toast text word for word, since the assertions compare whole
     * strings.
     */
    static final String NO_APP = "No app can open this link.";
    static final String MEDIA = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18089) + "/media/";

    @Test
    public void moreAppRowsShowNamesAndOpenUrls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Adapter_MoreApp(activity, new ArrayList<>(Arrays.asList(
                new MoreAppModel("App One", MEDIA + "one.png", "https://example.com/one"),
                new MoreAppModel("App Two", MEDIA + "two.png", "")))));
        activity.setContentView(list);
        AppFlow.layout(activity);
        // On the 480x800 layout both rows are placed, so each child index matches its list
        // position.
        assertEquals(2, list.getChildCount());
        assertEquals("App One", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("App Two", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/one", open.getDataString());
        // The first click's intent was consumed above, so a null next intent shows that the
        // empty-link row started nothing.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With resolution checks on, starting an unmatched intent throws
        // ActivityNotFoundException; the same row now yields the toast instead of an intent.
        shadowOf(activity.getApplication()).checkActivities(true); // no app here opens the URL
        list.getChildAt(0).performClick();
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sliderShowsBannersAndOpensUrls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new Adapter_Slider(activity, new ArrayList<>(Arrays.asList(
                new BannerAd(MEDIA + "b1.jpg", "https://example.com/b1"),
                new BannerAd(MEDIA + "b2.jpg", "https://example.com/b2"))), true));
        activity.setContentView(pager);
        // Index 1 of the looped pages; with the default offscreen limit of one, pages 0 to 2 are
        // built, hence three children.
        pager.setCurrentItem(1);
        AppFlow.layout(activity);
        // Looping: pages are b2, b1, b2, b1; the current page and its neighbours are built.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getChildCount());
        // Glide loads from the stub server off the main thread, so the test waits until every
        // built page has its image.
        AppFlow.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i).findViewById(R.id.ivBannner)).getDrawable() == null) return false;
            }
            return true;
        });
        // A set, because child order in the pager need not follow page order, and three children
        // must repeat one of the two links.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView banner = pager.getChildAt(i).findViewById(R.id.ivBannner);
            banner.performClick();
            opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList("https://example.com/b1", "https://example.com/b2")), opened);

        shadowOf(activity.getApplication()).checkActivities(true);
        pager.getChildAt(0).findViewById(R.id.ivBannner).performClick();
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
    }
}
