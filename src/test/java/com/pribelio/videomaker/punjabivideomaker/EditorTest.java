/*
 * Drives the video editor through Robolectric, starting from the intent the preview screen's
 * create button sends. It checks picking and cropping an image, picking and trimming a clip,
 * exporting, cancelling an export, and how the template command's placeholders get filled. Several
 * tests run the ffmpeg and ffprobe programs on this machine to make input clips and read back
 * exported frames, so both must be on the path. The editor keeps its video mode in static fields,
 * which the @After method resets; its private state is read and set by reflection through field().
 */
package com.pribelio.videomaker.punjabivideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiPreviewVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiSaveVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiTrimVideoActivity;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiVideoEditorActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-13: the editor started from the intent the preview's create button really sends. */
@RunWith(AppTestRunner.class)
public class EditorTest {
    /**
     * Set by openEditor, so tests can build more editors from the exact intent the preview sent,
     * with some extras changed.
     */
    Intent editorIntent;

    @After
    public void resetEditorStatics() {
        // These fields are static, so without this reset a test that trimmed a clip would leave
        // the next test's editor in video mode.
        PunjabiVideoEditorActivity.flag_video = false;
        PunjabiVideoEditorActivity.resized_video_path_final = null;
    }

    /**
     * Opens the preview through PreviewTest, taps create, keeps the editor intent it started and
     * sets up an editor from that intent.
     */
    ActivityController<PunjabiVideoEditorActivity> openEditor() {
        PunjabiPreviewVideoActivity preview = PreviewTest.openPreview().get();
        preview.findViewById(R.id.create_video).performClick();
        editorIntent = AppFlow.started(preview, PunjabiVideoEditorActivity.class);
        return Robolectric.buildActivity(PunjabiVideoEditorActivity.class, editorIntent).setup();
    }

    /**
     * Polls through AppFlow.await until a for-result start with this request code turns up; each
     * poll takes one entry off the shadow queue, so entries with other codes are consumed.
     */
    static IntentForResult forResult(Activity from, int requestCode) {
        // A one-slot array lets the lambda hand back what it took from the queue.
        IntentForResult[] next = new IntentForResult[1];
        AppFlow.await(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].requestCode == requestCode);
        return next[0];
    }

    static View tile(Activity editor, int i) {
        // Lays the whole window out at 480x800 first so that the image list has child views to
        // return.
        AppFlow.layout(editor.getWindow().getDecorView(), 480, 800);
        return ((ViewGroup) editor.findViewById(R.id.num_img_list)).getChildAt(i).findViewById(R.id.gallery);
    }

    /**
     * The editor's private fields are reached by reflection; setAccessible is needed before get
     * and set.
     */
    static Field field(String name) throws Exception {
        Field f = PunjabiVideoEditorActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void job11_tilePicksAndCropsImage() throws Exception {
        PunjabiVideoEditorActivity editor = openEditor().get();
        // With one image asked for, slot 0 of the list is the template's default image.
        PunjabiVideoEditorActivity withDefault = Robolectric.buildActivity(PunjabiVideoEditorActivity.class,
                new Intent(editorIntent).putExtra("total_image", "1")).setup().get();
        // mkString expands {def_img} to the template's default image path.
        assertTrue(withDefault.mkString("{def_img}", new StringBuilder()).endsWith("/blackscreen/a.png"));
        tile(editor, 1).performClick();
        assertEquals(2, ((ViewGroup) editor.findViewById(R.id.num_img_list)).getChildCount());
        // The pick is started for result with REQUEST_PICK, and forResult waits for it.
        IntentForResult pick = forResult(editor, PunjabiVideoEditorActivity.REQUEST_PICK);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 200x200 JPEG in the cache dir serves as the picked image and is returned as a file
        // URI.
        File jpg = new File(editor.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // The editor passes the pick to the cropper, started with request code 203; the cropper
        // really runs, and its result code and intent go back to the editor.
        IntentForResult crop = forResult(editor, 203);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropped file's path lands in slot 1 of both imagePaths and selectedImages.
        String path = ((String[]) field("imagePaths").get(editor))[1];
        assertEquals(path, ((String[]) field("selectedImages").get(editor))[1]);
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(path));
        // A 9:16 crop of the 200x200 square keeps the full height of 200; its width is 200 * 9 /
        // 16 = 112.5, stored as 112.
        assertEquals(112, cropped.getWidth()); // 9:16 of the 200x200 pick
        assertEquals(200, cropped.getHeight());

        editor.findViewById(R.id.save_video).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        tile(editor, 0).performClick();
        // While the export runs, a tile tap only shows a wait toast, and the saving dialog's click
        // view keeps animating.
        assertEquals("Please Wait while Creating Video.", ShadowToast.getTextOfLatestToast());
        assertNotNull(saving.findViewById(R.id.click).getAnimation());
        // Waiting for the editor to finish keeps its export from running on into the next test.
        AppFlow.await(editor::isFinishing); // let the export end
    }

    @Test
    public void job12_videoCardTrimsClipAndSavesItInVideoMode() throws Exception {
        ActivityController<PunjabiVideoEditorActivity> controller = openEditor();
        PunjabiVideoEditorActivity editor = controller.get();
        // A 3-second 640x480 H.264 clip made by ffmpeg serves as the user's pick.
        File picked = new File(editor.getCacheDir(), "picked.mp4"); // magenta, unlike the template
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "color=magenta:size=640x480:duration=3",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", picked.getPath());
        editor.findViewById(R.id.card_video).performClick();
        // The video card's pick uses request code 1001.
        IntentForResult pick = forResult(editor, 1001);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent trim = AppFlow.started(editor, PunjabiTrimVideoActivity.class);
        assertEquals(picked.getPath(), trim.getStringExtra("EXTRA_VIDEO_PATH"));
        // The editor passes the clip's length in seconds and half of its 640x480 size to the
        // trimmer.
        assertEquals("3", trim.getStringExtra("duration"));
        assertEquals("320x240", trim.getStringExtra("video_resolution"));
        Activity trimmer = Robolectric.buildActivity(PunjabiTrimVideoActivity.class, trim).setup().get();
        // The trimmer finishes once its resize is done, leaving the output path in the editor's
        // static resized_video_path_final.
        AppFlow.await(trimmer::isFinishing);
        String clip = PunjabiVideoEditorActivity.resized_video_path_final;
        // ffprobe prints width,height of the first video stream, which must be the 320x240 the
        // trimmer was given.
        assertEquals("320,240", run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height", "-of", "csv=p=0", clip).trim());

        // After a pause and resume, video mode shows the video list in place of the image tiles.
        controller.pause().resume();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_list).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.num_img_list).getVisibility());

        // Saving right after the trim asks for the audio track, then runs the video template.
        editor.findViewById(R.id.save_video).performClick();
        // The done_video button of the dialog that pops up lets the export go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.done_video).performClick();
        Intent saved = AppFlow.started(editor, PunjabiSaveVideoActivity.class);
        // Below the template's corner overlay the frame is the clip's magenta.
        String rgb = run("ffmpeg", "-nostdin", "-v", "error", "-i", saved.getStringExtra("videourl"), "-vf",
                "crop=320:160:0:80,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        assertEquals(3, rgb.length());
        // ISO-8859-1 maps each byte to the char of the same value, so charAt gives red, green and
        // blue; magenta is high red and blue with low green.
        assertTrue(rgb, rgb.charAt(0) > 200 && rgb.charAt(1) < 50 && rgb.charAt(2) > 200);
    }

    /** Runs a program to its end and returns what it printed, one char a byte. */
    static String run(String... command) throws Exception {
        // stderr is discarded, so it can never fill up and block the child process.
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // All of stdout is read before waitFor, so a large output cannot stall the child while the
        // test waits.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        assertEquals(0, p.waitFor());
        return out;
    }

    @Test
    public void job13_backStopsExportThenSaveWritesVideo() {
        PunjabiVideoEditorActivity editor = openEditor().get();
        // Exports go to a folder named after the app at the root of external storage, in files
        // whose names start with video_.
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        FilenameFilter videos = (dir, name) -> name.startsWith("video_");
        editor.findViewById(R.id.save_video).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // Back is pressed only once a video_ file exists, so the cancel lands on an export that is
        // running.
        AppFlow.await(() -> folder.list(videos).length > 0); // ffmpeg is writing
        editor.onBackPressed();
        // Confirming with yes must close the saving dialog and finish the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(saving.isShowing());
        assertTrue(editor.isFinishing());
        // A 3-second wait through await gives the stopped export time to end; the partial file
        // must then be gone.
        long end = System.currentTimeMillis() + 3000;
        AppFlow.await(() -> System.currentTimeMillis() > end); // time for the export to have ended
        assertEquals(0, folder.list(videos).length);
        // The cancelled export must not have queued a start of the save screen.
        for (Intent i; (i = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()).contains("SaveVideo"));
        }

        // A fresh editor from the same intent runs the export to its end this time.
        editor = Robolectric.buildActivity(PunjabiVideoEditorActivity.class, editorIntent).setup().get();
        editor.findViewById(R.id.save_video).performClick();
        Intent saved = AppFlow.started(editor, PunjabiSaveVideoActivity.class);
        File video = new File(saved.getStringExtra("videourl"));
        assertEquals(folder, video.getParentFile());
        // The name is video_, then six underscore-separated digit groups of lengths 2, 2, 4, 2, 2
        // and 2, then .mp4.
        assertTrue(video.getName().matches("video_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        assertTrue(video.length() > 0);
        assertEquals("Video Saved in Gallery.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // A template command that ffmpeg can't run closes the dialog and says so.
        editor = Robolectric.buildActivity(PunjabiVideoEditorActivity.class,
                new Intent(editorIntent).putExtra("ff_cmd", "-i&{video_url}&-f&nosuchformat&{dest_url}")).setup().get();
        editor.findViewById(R.id.save_video).performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        // The dialog closing is the sign that the failure was handled.
        AppFlow.await(() -> !failing.isShowing());
        assertEquals("Video could not be created.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mkStringFillsPlaceholders() throws Exception {
        // mkString needs no lifecycle, so a bare instance with fields set by reflection is enough.
        PunjabiVideoEditorActivity editor = new PunjabiVideoEditorActivity();
        field("picturePath").set(editor, "V.mp4");
        field("totalImage").set(editor, "2");
        StringBuilder out = new StringBuilder("OUT.mp4");
        // The & signs separate arguments; out supplies {dest_url} in every call.
        String cmd = "-i&{video_url}&-i&{def_img}&-i&{img_url1}&-i&{img_url2}&{dest_url}";

        field("imagePaths").set(editor, new String[]{"a.jpg", "b.jpg"});
        // With exactly two paths for two images, {def_img} is left as is, and a.jpg and b.jpg fill
        // {img_url1} and {img_url2}.
        assertEquals("-i&V.mp4&-i&{def_img}&-i&a.jpg&-i&b.jpg&OUT.mp4", editor.mkString(cmd, out));
        field("imagePaths").set(editor, new String[]{"d.jpg", "a.jpg", "b.jpg"});
        // With one path more than the image count, slot 0 fills {def_img} and the rest move into
        // the image slots.
        assertEquals("-i&V.mp4&-i&d.jpg&-i&a.jpg&-i&b.jpg&OUT.mp4", editor.mkString(cmd, out));

        PunjabiVideoEditorActivity.flag_video = true;
        PunjabiVideoEditorActivity.resized_video_path_final = "clip.mp4";
        // In video mode the trimmed clip takes {img_url1} and {img_url2} is left as is, while the
        // default-image rule still holds.
        assertEquals("-i&V.mp4&-i&d.jpg&-i&clip.mp4&-i&{img_url2}&OUT.mp4", editor.mkString(cmd, out));
        field("imagePaths").set(editor, new String[]{"a.jpg", "b.jpg"});
        // Two paths again: {def_img} stays unfilled, and the clip still takes {img_url1}.
        assertEquals("-i&V.mp4&-i&{def_img}&-i&clip.mp4&-i&{img_url2}&OUT.mp4", editor.mkString(cmd, out));
    }
}
