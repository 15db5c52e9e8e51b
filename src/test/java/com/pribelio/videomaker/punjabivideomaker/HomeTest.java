/*
 * Checks the home screen's category strip, video grid, sub-category row, bottom bar and page
 * loading against the local server that the test runner starts, whose data these expectations
 * follow. The lists are static fields of the main activity, reached through static imports. The
 * helpers turn them into names: grid() gives the adapter's video names, while titles() and row()
 * find rows by their shown title. Most tests start from settledHome(), then scroll, tap and wait
 * through AppFlow.await; network state is switched through the connectivity shadow.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity.all_category;
import static com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity.all_videos;
import static com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity.ids;
import static com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity.selectedCat;
import static com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity.sub_category;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiLoginActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.LyVideoListAdapter;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner.LyriEndlessRecyclerViewScrollListener;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyricalVideoModel;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5: home's strip and grid, picking a category, loading more, the bottom bar; paging rules. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    @After
    public void restoreStartCategory() {
        PunjabiMainActivity.selectedCat = "32"; // taps below change this static; a new process starts with it
    }

    @Test
    public void startShowsCategoryStripAndFirstPage() {
        PunjabiMainActivity main = AppFlow.home();
        // Laying out gives the strip child views, which titles() reads.
        AppFlow.layout(main.getWindow().getDecorView(), 600, 800);
        assertEquals(asList("New", "Home", "Love", "Birthday", "Coming Soon"), titles(all_category));
        // Only the first four are compared, since the second page may already have been appended.
        assertEquals(asList("New 1", "New 2", "New 3", "New 4"), grid().subList(0, 4));
        assertEquals(View.GONE, main.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void offlineStartAsksNothingAndEmptyCategoryShowsNoData() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The login screen, with storage mounted, starts home; its intent is reused so home opens
        // as it does after login.
        Intent home = AppFlow.nextStarted(Robolectric.buildActivity(PunjabiLoginActivity.class).setup().get());
        online(false);
        PunjabiMainActivity offline = Robolectric.buildActivity(PunjabiMainActivity.class, home).setup().get();
        // Pumps the main looper twenty times, 50 ms apart, so that anything posted has had time to
        // run before the checks below.
        for (int i = 0; i < 20; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Started offline, home shows the animation view and never sets an adapter on the grid or
        // the strip.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.animationView).getVisibility());
        assertNull(all_videos.getAdapter());
        assertNull(all_category.getAdapter());

        online(true);
        PunjabiMainActivity main = AppFlow.home();
        AppFlow.layout(main.getWindow().getDecorView(), 600, 800);
        // Coming Soon has no videos, so no_data must show and the grid must hide.
        row(all_category, "Coming Soon").performClick();
        AppFlow.await(() -> main.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all_videos.getVisibility());
    }

    @Test
    public void stripTapLoadsCategoryAndRefillsSubRow() {
        PunjabiMainActivity main = settledHome();
        row(all_category, "Home").performClick();
        // A tap clears ids, sets selectedCat and hides the sub row at once, before any answer
        // arrives.
        assertEquals(0, ids.length());
        assertEquals("13", selectedCat);
        assertEquals(View.GONE, sub_category.getVisibility());
        AppFlow.await(() -> grid().equals(asList("Home 1", "Home 2", "Home 3")) && sub_category.getAdapter() != null);
        // ids holds each loaded page's video ids, comma-separated and ended by |; here one page
        // was loaded.
        assertEquals("1301,1302,1303|", ids.toString());
        assertEquals("LySubCategoryAdapter", sub_category.getAdapter().getClass().getSimpleName());
        // Once the answer is in, the sub row uses the sub-category adapter with six items.
        assertEquals(6, sub_category.getAdapter().getItemCount());

        AppFlow.layout(sub_category, 800, 100); // the refilled row stays hidden; lay it out to reach its cells
        // Tapping a sub-row cell's image switches selectedCat to that category and reloads the
        // grid.
        row(sub_category, "Love").findViewById(R.id.cat_img).performClick();
        assertEquals("2", selectedCat);
        AppFlow.await(() -> grid().equals(asList("Love 1", "Love 2", "Love 3")));
    }

    @Test
    public void scrollingNearTheEndAppendsPagesUntilTheLast() {
        PunjabiMainActivity main = settledHome();
        View loading = main.findViewById(R.id.frame_loading);
        // Scrolling far down fires the paging listener, which shows the loading frame at once,
        // before the page arrives.
        all_videos.scrollBy(0, 5000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppFlow.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(asList("New 1", "New 2", "New 3", "New 4", "New 5", "New 6", "New 7", "New 8", "New 9",
                "New 10"), grid());
        // Three pages of 4, 4 and 2 videos, each id group closed by |.
        assertEquals("3201,3202,3203,3204|3205,3206,3207,3208|3209,3210|", ids.toString());

        all_videos.scrollBy(0, -5000); // next_page "0": scrolling asks nothing more
        all_videos.scrollBy(0, 5000);
        // After the last page the frame stays hidden, and no "no more data" toast appears.
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenKeepsTheGridAndThenShowsNoData() {
        PunjabiMainActivity main = settledHome();
        View loading = main.findViewById(R.id.frame_loading);
        SharedUtils.setPref(Utils.Access_Token, "Bearer expired"); // the server answers 401
        all_videos.scrollBy(0, 5000);
        AppFlow.await(() -> loading.getVisibility() == View.GONE);
        // The failed page adds nothing, so the eight items shown stay.
        assertEquals(8, grid().size());
        main.findViewById(R.id.btnTrending).performClick();
        // A fresh load with the expired token shows no_data and hides the grid.
        AppFlow.await(() -> main.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all_videos.getVisibility());
    }

    @Test
    public void offlineTapThenEmptyPageAndStopTokens() throws Exception {
        PunjabiMainActivity main = settledHome();
        View loading = main.findViewById(R.id.frame_loading);
        online(false);
        row(all_category, "Love").performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
        // Offline, the tap only shows a toast, yet selectedCat has already changed to Love's id.
        assertEquals("2", selectedCat);

        online(true); // more pages follow selectedCat, which has nothing past page one
        all_videos.scrollBy(0, 5000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Scrolling asks for page two of Love, which is empty; the app shows this toast, hides the
        // frame and keeps the eight New items.
        AppFlow.await(() -> "No more data available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(8, grid().size());

        // Calling onLoadMore directly checks the stop tokens without a scroll.
        LyriEndlessRecyclerViewScrollListener listener = appListener();
        listener.onLoadMore(3, 8, all_videos); // token "0" from the empty page
        assertEquals(View.GONE, loading.getVisibility());
        // Setting the private nextPage to null by reflection checks the missing-token case.
        Field nextPage = PunjabiMainActivity.class.getDeclaredField("nextPage");
        nextPage.setAccessible(true);
        nextPage.set(main, null); // the server here always sends next_page; a missing one stops too
        listener.onLoadMore(3, 8, all_videos);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void bottomBarReloadsGridWithItsCategoryAndPagesInIt() {
        PunjabiMainActivity main = settledHome();
        View loading = main.findViewById(R.id.frame_loading);
        int[] buttons = {R.id.btnHome, R.id.btnTrending, R.id.btnlove, R.id.btnbirthday};
        String[] names = {"Home", "Trending", "Love", "Birthday"};
        int[] sizes = {3, 5, 3, 3}; // Trending alone has a second page
        // For each bar button: wait until the grid restarts with that category's first item,
        // scroll to the end, then wait until size items are in and loading is done; the grid must
        // then be exactly "n 1" to "n size" in order.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            String n = names[i];
            // At least three items starting with "n 1" shows that the previous category's grid was
            // replaced.
            AppFlow.await(() -> grid().size() >= 3 && grid().get(0).equals(n + " 1"));
            all_videos.scrollBy(0, 5000);
            int size = sizes[i];
            AppFlow.await(() -> grid().size() >= size && loading.getVisibility() == View.GONE);
            List<String> expected = new ArrayList<>();
            for (int k = 1; k <= size; k++) {
                expected.add(n + " " + k);
            }
            assertEquals(expected, grid());
        }
    }

    @Test
    public void loadsMoreOnlyWithinFiveItemsPerSpanOfTheEndOncePerGrowth() {
        // One-slot arrays let the anonymous layout manager read the values the loop changes.
        int[] last = {0};
        int[] total = {0};
        List<Integer> loads = new ArrayList<>();
        for (int spans : new int[] {2, 3}) {
            LyriEndlessRecyclerViewScrollListener listener = new LyriEndlessRecyclerViewScrollListener(
                    new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL) {
                        @Override
                        public int[] findLastVisibleItemPositions(int[] into) {
                            return new int[] {0, last[0]};
                        }

                        @Override
                        public int getItemCount() {
                            return total[0];
                        }
                    }) {
                @Override
                public void onLoadMore(int page, int count, RecyclerView view) {
                    // Records the item count each load was fired with.
                    loads.add(count);
                }
            };
            loads.clear();
            for (int size : new int[] {20, 30}) { // at size - threshold nothing; one closer loads, once
                total[0] = size;
                // The threshold is 5 items per span: for 2 spans and size 20, last = 10 loads
                // nothing, last = 11 loads once, and the repeat scroll does not load again because
                // the count has not grown.
                last[0] = size - 5 * spans;
                listener.onScrolled(null, 0, 1);
                last[0]++;
                listener.onScrolled(null, 0, 1);
                listener.onScrolled(null, 0, 1);
            }
            assertEquals(asList(20, 30), loads);
        }
    }

    /** Home after its first layout, which already asks for and shows the second page. */
    private static PunjabiMainActivity settledHome() {
        PunjabiMainActivity main = AppFlow.home();
        View loading = main.findViewById(R.id.frame_loading);
        // Eight items: the first layout already loads page two, 4 + 4.
        AppFlow.await(() -> grid().size() == 8 && loading.getVisibility() == View.GONE);
        return main;
    }

    private static List<String> grid() {
        List<String> names = new ArrayList<>();
        LyVideoListAdapter adapter = (LyVideoListAdapter) all_videos.getAdapter();
        // An unset adapter gives an empty list instead of an exception, so waits can poll before
        // the first answer.
        for (LyricalVideoModel video : adapter == null ? new ArrayList<LyricalVideoModel>() : adapter.video_arr) {
            names.add(video.getVname());
        }
        return names;
    }

    /**
     * Only rows now laid out are counted, in screen order, so callers lay the list out first.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.cat_title)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        int at = titles(list).indexOf(title);
        // Fails the test when the title is not on screen.
        assertNotEquals(title + " not shown", -1, at);
        return list.getChildAt(at);
    }

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected Wi-Fi network info; false sets none, which the app treats as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The paging listener the app attached with the grid it shows. */
    @SuppressWarnings("unchecked")
    private static LyriEndlessRecyclerViewScrollListener appListener() throws Exception {
        // RecyclerView keeps the scroll listeners added to it in its private mScrollListeners
        // list; the app's paging listener is taken to be the last one added.
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        List<RecyclerView.OnScrollListener> all = (List<RecyclerView.OnScrollListener>) field.get(all_videos);
        return (LyriEndlessRecyclerViewScrollListener) all.get(all.size() - 1);
    }
}
