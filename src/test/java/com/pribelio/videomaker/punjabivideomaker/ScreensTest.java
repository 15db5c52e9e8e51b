/*
 * Opens the album, the short-video list and the status saver from the home screen's buttons and
 * checks each against real files or server data. Media files are fetched over HTTP from the
 * server's media path and written into the folders these screens read. clean empties appDir and
 * statusDir after each test, so the counts start from the same files. The short-video list grows
 * page by page as the server's feed hands out entries. Its shared list may already hold entries,
 * so sizes are compared with the count taken first.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiAlbumActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiSaveVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiShortVideo.ActivityShortVideoList;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiStatusSaver.ActivityVideoDownloaderWA;
import com.pribelio.videomaker.punjabivideomaker.PunjabiFragment.NewPictureFragment1;
import com.pribelio.videomaker.punjabivideomaker.PunjabiFragment.NewVideosFragment1;
import com.pribelio.videomaker.punjabivideomaker.download.Constant;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 (album), 15 (short videos), 16 (status saver) from the home screen. */
@RunWith(AppTestRunner.class)
public class ScreensTest {
    /**
     * Set only by tests that write files; clean skips whichever is still null.
     */
    File appDir, statusDir;

    @After
    public void clean() {
        // Only the files are deleted; the folders stay.
        for (File dir : new File[] {appDir, statusDir}) {
            File[] files = dir == null ? null : dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        }
    }

    @Test
    public void albumShowsOpensAndDeletesSavedVideos() throws Exception {
        PunjabiMainActivity main = AppFlow.home();
        appDir = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        File older = fetch("a.mp4", new File(appDir, "video_1.mp4"));
        File newer = fetch("b.mp4", new File(appDir, "video_2.mp4"));
        // Both files hold the same bytes, so only their times differ: older is set a minute behind
        // newer, and the album is expected to list newer first.
        older.setLastModified(newer.lastModified() - 60000);
        main.findViewById(R.id.album).performClick();
        Intent intent = AppFlow.nextStarted(main);
        assertEquals(PunjabiAlbumActivity.class.getName(), intent.getComponent().getClassName());
        Activity album = Robolectric.buildActivity(PunjabiAlbumActivity.class, intent).setup().get();
        RecyclerView grid = AppFlow.layout(album).findViewById(R.id.album_list);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, album.findViewById(R.id.no_videos).getVisibility());

        grid.getChildAt(0).performClick();
        Intent play = AppFlow.nextStarted(album);
        assertEquals(PunjabiSaveVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("videourl"));

        // Deleting from the first cell removes the newer file and must leave the older one.
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.await(() -> !ask.isShowing());
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // A fresh layout drops the removed row, so adapter and view counts both fall to one.
        AppFlow.layout(album);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void shortVideosListBannersMoreAndPlay() {
        PunjabiMainActivity main = AppFlow.home();
        int before = Constant.videolist.size();
        main.findViewById(R.id.btnshortvideo).performClick();
        Intent intent = AppFlow.nextStarted(main);
        assertEquals(ActivityShortVideoList.class.getName(), intent.getComponent().getClassName());
        ActivityShortVideoList screen = Robolectric.buildActivity(ActivityShortVideoList.class, intent).setup().get();
        // The server's feed hands out ten entries per request, so one loaded page adds at least
        // ten.
        AppFlow.await(() -> Constant.videolist.size() >= before + 10);
        RecyclerView list = AppFlow.layout(screen).findViewById(R.id.video_list);
        int grown = Constant.videolist.size();
        assertEquals(grown, list.getAdapter().getItemCount());
        assertEquals(480, list.getWidth());
        // Position 0 is expected to be a banner row and position 1 a video row, both as wide as
        // the list; position 9 below is a banner again.
        assertEquals(list.getWidth(), assertBanner(list, 0, true).getWidth());
        View row = assertBanner(list, 1, false);
        assertEquals(list.getWidth(), row.getWidth());
        assertEquals(Constant.videolist.get(1).getUser(), ((TextView) row.findViewById(R.id.username)).getText().toString());

        row.findViewById(R.id.card_view).performClick();
        LyricalVideoVi player = screen.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Tapping a row's card plays that entry's video in the screen's own player.
        assertEquals(Constant.videolist.get(1).getVideourl(), String.valueOf(player.jzDataSource.getCurrentUrl()));

        list.scrollToPosition(9);
        AppFlow.layout(screen);
        assertBanner(list, 9, true);
        // Scrolling to the last row is what triggers the next page; the wait below needs another
        // ten entries.
        list.scrollToPosition(grown - 1);
        AppFlow.layout(screen);
        AppFlow.await(() -> Constant.videolist.size() >= grown + 10);
        AppFlow.layout(screen);
        assertEquals(Constant.videolist.size(), list.getAdapter().getItemCount());

        // Offline a page fails and says so; back online the next page loads.
        AppTestRunner.stopServer();
        // With the server stopped, the page request fails; the finally block restarts the server
        // even if the wait fails, and the later call then proves loading recovers.
        try {
            screen.setvideoall();
            AppFlow.await(() -> "Could not load videos.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppTestRunner.startServer();
        }
        int loaded = Constant.videolist.size();
        screen.setvideoall();
        AppFlow.await(() -> Constant.videolist.size() >= loaded + 10);
    }

    @Test
    public void statusSaverListsAndSavesStatuses() throws Exception {
        PunjabiMainActivity main = AppFlow.home();
        File root = Environment.getExternalStorageDirectory();
        appDir = new File(root, main.getString(R.string.app_name));
        // The folder the type wa maps to, as statusFolderFollowsType checks.
        statusDir = new File(root, "WhatsApp/Media/.Statuses");
        File image = fetch("s.jpg", new File(statusDir, "s1.jpg"));
        fetch("s.png", new File(statusDir, "s2.png"));
        // Two images and one video, so the picture list expects two rows and the video list one.
        File video = fetch("s.mp4", new File(statusDir, "s3.mp4"));
        main.findViewById(R.id.btnwa).performClick();
        Intent intent = AppFlow.nextStarted(main);
        assertEquals("wa", intent.getStringExtra("type"));
        ActivityVideoDownloaderWA wa = Robolectric.buildActivity(ActivityVideoDownloaderWA.class, intent).setup().get();
        AppFlow.layout(wa);
        RecyclerView images = null, videos = null;
        // Both fragments use the same list id, so each list is found through its fragment's own
        // view.
        for (Fragment f : wa.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPictureFragment1) images = f.getView().findViewById(R.id.status_list);
            if (f instanceof NewVideosFragment1) videos = f.getView().findViewById(R.id.status_list);
        }
        assertEquals(2, images.getChildCount());
        checkSaved(images, "s1.jpg", image);

        ((TabLayout) wa.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppFlow.layout(wa);
        assertEquals(1, videos.getChildCount());
        checkSaved(videos, "s3.mp4", video);
    }

    @Test
    public void statusFolderFollowsType() {
        // An unknown type such as other falls back to the WhatsApp folder.
        String[][] cases = {{"wa", "/WhatsApp/Media/.Statuses"}, {"GB", "/GWAActivity/Media/.Statuses"},
                {"bu", "/WhatsApp Business/Media/.Statuses"}, {"pa", "/parallel_intl/0/WhatsApp/Media/.Statuses"},
                {"other", "/WhatsApp/Media/.Statuses"}};
        for (String[] c : cases) {
            // statusPath is static and set during setup, so each case builds a new activity and
            // reads it right after.
            Robolectric.buildActivity(ActivityVideoDownloaderWA.class, new Intent().putExtra("type", c[0])).setup();
            assertEquals(c[0], c[1], ActivityVideoDownloaderWA.statusPath);
        }
    }

    /**
     * Clicks each row in turn until a copy with the given name appears in appDir, since the row
     * order is not fixed here. The copy must match the source size and a Saved to toast must show.
     * If no row produces the copy, the test fails.
     */
    private void checkSaved(RecyclerView list, String name, File source) {
        for (int i = 0; i < list.getChildCount(); i++) {
            File copy = new File(appDir, name);
            list.getChildAt(i).performClick();
            if (copy.exists()) {
                assertEquals(source.length(), copy.length());
                assertEquals("Saved to " + appDir.getName(), ShadowToast.getTextOfLatestToast());
                return;
            }
        }
        throw new AssertionError(name + " not saved");
    }

    /**
     * A row is either a banner or a video card: the banner image and the card view must have
     * opposite visibility for the expected kind.
     */
    private static View assertBanner(RecyclerView list, int position, boolean banner) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(banner ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgnativebanner).getVisibility());
        assertEquals(banner ? View.GONE : View.VISIBLE, row.findViewById(R.id.card_view).getVisibility());
        return row;
    }

    /** A small real media file from the stand-in server's media host. */
    private static File fetch(String name, File dest) throws Exception {
        // Creates the target folder first, since the copy below does not.
        dest.getParentFile().mkdirs();
        // The server serves the same generated file for every name with a given extension, so the
        // name only chooses the type.
        try (InputStream in = new URL("http://127.0.0.1:" + AppTestRunner.server.port() + "/media/" + name).openStream()) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dest;
    }
}
