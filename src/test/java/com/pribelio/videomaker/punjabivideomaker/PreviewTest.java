/*
 * Exercises the preview screen reached from the first video of the home grid: playback, sharing
 * and release, downloading the template before the editor opens, the storage and connection checks
 * of the download button, and the size format rule. Each test reaches the screen through
 * openPreview, so the preview gets the intent the home screen itself builds. Template files live
 * in .Temp_Video under the app-named folder of external storage, which templateFile resolves.
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiMainActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiPreviewVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiVideoEditorActivity;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-10: the preview screen reached by tapping the first video of the home grid. */
@RunWith(AppTestRunner.class)
public class PreviewTest {
    /**
     * Built from the same port property and default, the base parts stored at login (vm, u01, v03)
     * and the app id, so it matches the URLs the app builds for this video.
     */
    static final String MEDIA = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18089) + "/media/vm/u01/v03/"
            + System.getProperty("app.id") + "/";

    /** Home from the launcher, tap the first grid cell, run the preview it starts. */
    static ActivityController<PunjabiPreviewVideoActivity> openPreview() {
        PunjabiMainActivity main = AppFlow.home();
        // The grid has no child views until it is laid out, so getChildAt(0) below depends on this
        // step.
        AppFlow.layout(main);
        PunjabiMainActivity.all_videos.getChildAt(0).findViewById(R.id.video_thumb).performClick();
        Intent intent = AppFlow.started(main, PunjabiPreviewVideoActivity.class);
        // Robolectric records a started activity without running it, so the preview is built from
        // the captured intent.
        return Robolectric.buildActivity(PunjabiPreviewVideoActivity.class, intent).setup();
    }

    static File templateFile(Activity a, String name) {
        return new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name) + "/.Temp_Video/" + name);
    }

    @Test
    public void job8_previewPlaysSharesAndReleases() {
        PunjabiPreviewVideoActivity preview = openPreview().get();
        LyricalVideoVi player = preview.findViewById(R.id.video_view);
        assertEquals(MEDIA + "p3201.mp4", player.jzDataSource.getCurrentUrl());
        assertSame(player, Jzvd.CURRENT_JZVD);

        preview.findViewById(R.id.share_video).performClick();
        Intent chooser;
        // The click may start other activities before the chooser, so started intents are taken in
        // order until the chooser comes up.
        do {
            chooser = shadowOf(preview).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(MEDIA + "v3201.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back has to release the player as well as finish: the shared current-player slot must be
        // empty afterwards.
        preview.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void job9_createDownloadsTemplateThenOpensEditor() throws Exception {
        ActivityController<PunjabiPreviewVideoActivity> controller = openPreview();
        PunjabiPreviewVideoActivity preview = controller.get();
        View create = preview.findViewById(R.id.create_video);
        // A template file the server lacks: the download fails, closes its dialog, keeps no file.
        Utils.static_video_model_data.setVurl("gone.bin");
        // The extension bin, set just above, is not one the server's media handler serves, so the
        // request gets a 404 and the download fails.
        create.performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        AppFlow.await(() -> !failed.isShowing());
        assertFalse(templateFile(preview, "gone.bin").exists());
        assertTrue(create.isClickable());

        // An empty file, as a download cut short leaves, is downloaded again.
        Utils.static_video_model_data.setVurl("v3201.crt");
        File file = templateFile(preview, "v3201.mp4");
        // createNewFile makes a zero-length file, which the create button must treat as not yet
        // downloaded; the folder itself has to exist already.
        assertTrue(file.getParentFile().exists() && file.createNewFile());
        create.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The progress label reads a whole number followed by a percent sign, with or without a
        // space, such as "42%" or "42 %".
        assertTrue(((TextView) dialog.findViewById(R.id.percent)).getText().toString().matches("\\d+ ?%"));

        // Waiting for the editor intent also waits out the download, after which the dialog must
        // be closed and the file filled.
        Intent editor = AppFlow.started(preview, PunjabiVideoEditorActivity.class);
        assertFalse(dialog.isShowing());
        assertEquals("2", editor.getStringExtra("total_image"));
        assertEquals("a.png$;b.png", editor.getStringExtra("image_list"));
        assertEquals("9,16", editor.getStringExtra("image_ratio"));
        assertEquals("320x240", editor.getStringExtra("video_resolution"));
        assertEquals("3", editor.getStringExtra("duration"));
        assertTrue(editor.getStringExtra("ff_cmd").contains("{img_url1}"));
        assertTrue(editor.getStringExtra("ff_cmd_video").contains("{video_url}"));
        assertTrue(editor.getStringExtra("ff_cmd_user").contains("{dest_url}"));
        assertEquals(file.getPath(), editor.getStringExtra("picturePath"));
        assertTrue(file.length() > 0);

        // Back from the editor: a second create finds the file and asks for the options at once.
        controller.pause().resume();
        // The pause and resume above stand for coming back from the editor; the fixed modification
        // time then shows the second create reuses the file instead of downloading it again.
        assertTrue(file.setLastModified(1000000L));
        create.performClick();
        assertFalse(dialog.isShowing());
        editor = AppFlow.started(preview, PunjabiVideoEditorActivity.class);
        assertEquals(file.getPath(), editor.getStringExtra("picturePath"));
        assertEquals(1000000L, file.lastModified());
    }

    @Test
    public void job10_downloadChecksSpaceAndConnection() {
        PunjabiPreviewVideoActivity preview = openPreview().get();
        View download = preview.findViewById(R.id.download);
        File file = templateFile(preview, "v3201.mp4");
        String storage = Environment.getExternalStorageDirectory().getPath();

        // ShadowStatFs uses 4096-byte blocks: 12800 available blocks × 4096 = 52,428,800 bytes,
        // which the button rejects; the 262144 blocks below give 1,073,741,824 bytes.
        ShadowStatFs.registerStats(storage, 100000, 12800, 12800); // 50 MB free
        download.performClick();
        assertEquals("Memory Low", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());

        ShadowStatFs.registerStats(storage, 1000000, 262144, 262144); // 1 GB free
        download.performClick();
        // The download runs in the background, so the test waits until the file has content before
        // clicking again.
        AppFlow.await(() -> file.length() > 0);
        download.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The file is already on disk here, so the connection check is expected to come before the
        // Already Downloaded one.
        download.performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatSizeRule() {
        // Below 1024 the byte count is shown bare; from 1024 it is whole kilobytes rounded down,
        // so 1536 gives 1:KB; from 1 MB it is whole megabytes with no larger unit, so 3 << 30 (3
        // GiB) gives 3072:MB.
        assertEquals("500", PunjabiPreviewVideoActivity.formatSize(500));
        assertEquals("1:KB", PunjabiPreviewVideoActivity.formatSize(1024));
        assertEquals("1:KB", PunjabiPreviewVideoActivity.formatSize(1536));
        assertEquals("1023:KB", PunjabiPreviewVideoActivity.formatSize(1024 * 1024 - 1));
        assertEquals("5:MB", PunjabiPreviewVideoActivity.formatSize(5242880));
        assertEquals("3072:MB", PunjabiPreviewVideoActivity.formatSize(3L << 30));
    }
}
