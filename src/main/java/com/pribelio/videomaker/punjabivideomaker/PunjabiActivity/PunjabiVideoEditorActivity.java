/*
 * Lets the user fill a video template's image slots, or pick a video, and then renders the result
 * with mobile-ffmpeg. onCreate reads the command templates and slot list from the intent, turns
 * the "$;"-separated list into imagePaths, resets the user slots to a cached blank image and shows
 * them in a horizontal adapter. Tapping a slot picks an image, crops it to imageRatio and writes
 * the cropped path back into the slot. The static flag_video and resized_video_path_final choose
 * between image mode and video mode. Save runs Apply_Filter, which fills the template through
 * mkString and starts ffmpeg; on success SaveCompleteRunnable cleans up and opens the save screen.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.timqi.sectorprogressview.SectorProgressView;
import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.LyImageListAdapter;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner.LyOnClickEvent;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.NativeView;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import life.knowledge4.videotrimmer.utils.FileUtils;

public class PunjabiVideoEditorActivity extends Activity {

    /**
     * Request code for the gallery image pick; onActivityResult sends the returned URI straight to
     * beginCrop.
     */
    public static final int REQUEST_PICK = 9162;
    /**
     * True means the export fills the template with the trimmed video instead of the images. A
     * video-card tap sets it only when resized_video_path_final is non-null. Image-card taps, slot
     * taps and the media-scan callback in callBroadCast clear it. It is static, so it outlives
     * this activity instance.
     */
    public static boolean flag_video = false;
    /**
     * Trimmed video path read by onResume, mkString and deleteImage. Within this class it is only
     * ever set back to null, in the scan callback of callBroadCast.
     */
    public static String resized_video_path_final = null;
    public SectorProgressView square_progress;
    RecyclerView imageListView;
    /**
     * All come from intent extras. imageRatio is "w,h" for the cropper, durationText goes on to
     * the trim screen, and picturePath fills the {video_url} placeholder.
     */
    String optVideo, totalImage, imageList, videoResolution, imageRatio, colorKeyRand, picturePath, durationText;
    RelativeLayout videoList;
    RelativeLayout playingStatus;
    ImageView thumbView;
    TextView percent;
    CardView imagesCard;
    CardView videoCard;
    CardView saveVideoCard;
    RadioButton originalAudioButton;
    RadioButton trackAudioButton;
    LyricalVideoVi videoPlayer;
    /**
     * One entry per template slot. When totalImage is one less than its length, index 0 holds a
     * default image and the user slots start at index 1.
     */
    String[] imagePaths;
    /**
     * Adapter position of the slot being replaced; set just before the image pick and read when
     * the crop result returns.
     */
    int selectedPosition = 0;
    Handler handler;
    long totalDuration;
    TextView imagesLabel;
    TextView videoLabel;
    int progress = 0;
    LinearLayout native_ad_container;
    Dialog downloadDialog;
    Animation shakeAnimation;
    RelativeLayout clickArea;
    /**
     * Holds only the user-editable slots and has length totalImage. The same array is given to the
     * adapter, so writes appear after notifyDataSetChanged.
     */
    String[] selectedImages;
    LyImageListAdapter imageAdapter;
    /**
     * Command templates with {placeholders}; once filled, each "&"-separated piece becomes one
     * ffmpeg argument.
     */
    String ffCmd, ffCmdVideo, ffCmdUser;
    Apply_Filter applyFilterTask;
    /**
     * A single shared instance, so removeCallbacks in onDestroy and in run() can cancel the
     * delayed post.
     */
    Runnable finishRunnable = new SaveCompleteRunnable();
    /**
     * Matches "time=" followed by hh:mm:ss and hundredths, as in ffmpeg progress log lines.
     */
    String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Last computed percentage; progress_matcher returns it unchanged for lines that carry no
     * time.
     */
    int lastProgress;
    float time;
    String[] ffmpegArgs;
    private String downloadFileName = "";
    /**
     * Set in processVideo before ffmpeg starts. Read by the success callback, by Back's delete and
     * by the intent to the save screen.
     */
    String outputPath = "";
    private ImageView videoView;

    /**
     * Opens the cropper locked to imageRatio; for example "9,16" gives setAspectRatio(9, 16). A
     * null URI does nothing. A malformed ratio throws inside the try, so no cropper opens. The
     * crop comes back to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void beginCrop(Uri source) {

        if (source != null) {
            try {
                String[] token = imageRatio.split(",");
                int w = Integer.parseInt(token[0]);
                int h = Integer.parseInt(token[1]);
                CropImage.activity(source)
                        .setAspectRatio(w, h)
                        .start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PunjabiVideoEditorActivity() {

        // Handler() binds to the constructing thread's looper, the main thread for an activity, so
        // finishRunnable runs on the UI thread.
        handler = new Handler();
        lastProgress = 0;

    }

    /**
     * Turns an ffmpeg log line into a percentage of totalDuration seconds. Example:
     * "time=00:01:30.00" with totalDuration 180 gives 0*3600 + 1*60 + 30.00 = 90 seconds, and
     * 90*100/180 = 50. If a line holds several matches, the last one wins. Empty input, or input
     * without "time=", returns lastProgress.
     */
    public int progress_matcher(String input) {

        int progress;
        Pattern r = Pattern.compile(timePattern);
        Matcher m = r.matcher(input);
        // The matcher is built beforehand but only consumed in the else branch.
        if (TextUtils.isEmpty(input) || !input.contains("time="))
            progress = lastProgress;
        else {
            float totalSecond = 0, time = 0;
            int totalTime = (int) totalDuration;
            progress = 0;
            while (m.find()) {
                String matchString = m.group();
                // get processed time
                String time_arr = matchString.substring(matchString.lastIndexOf('=') + 1);
                String[] time_split = time_arr.split(":");

                float hour, min, sec;
                hour = Float.valueOf(time_split[0]);
                min = Float.valueOf(time_split[1]);
                sec = Float.valueOf(time_split[2]);

                time = sec + hour * 60 * 60 + min * 60;
                // calculate progress
                totalSecond = time;
                // Float arithmetic, truncated toward zero by the int cast.
                progress = (int) (totalSecond * 100 / totalTime);
            }
            lastProgress = progress;
        }
        // Both branches end up returning lastProgress, which the else branch has just updated.
        progress = lastProgress;
        return progress;
    }

    /**
     * Resolves the picked URI to a file path and hands it to the trim screen along with the
     * duration and resolution. It is started without a request code; onResume is where this screen
     * reacts to resized_video_path_final afterwards.
     */
    private void startTrimActivity(Uri uri) {

        Intent intent = new Intent(this, PunjabiTrimVideoActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", FileUtils.getPath(this, uri));
        intent.putExtra("duration", durationText);
        intent.putExtra("video_resolution", videoResolution);
        startActivity(intent);
    }

    /**
     * On API 14 and later it rescans the whole external storage root, and the completion callback
     * clears the static video path and flag_video, so any deletion that triggers a scan returns
     * the editor to image mode. Older versions broadcast ACTION_MEDIA_MOUNTED for the storage root
     * instead.
     */
    public void callBroadCast() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.scanFile(this, new String[]{
                            Environment.getExternalStorageDirectory().toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            resized_video_path_final = null;
                            flag_video = false;
                        }
                    });
        } else {
            String relDir = String.valueOf(Environment.getExternalStorageDirectory());
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + relDir)));
        }
    }

    /**
     * Empties the temp-frame folder and deletes the trimmed video; each successful delete triggers
     * callBroadCast. The folder sweep sits inside a loop over imagePaths, so it runs once per
     * slot; after the first pass the folder is empty and later passes find nothing. Any exception
     * is only logged.
     */
    public void deleteImage() {
        try {
            if (imagePaths != null) {
                for (int temp_pos = 0; temp_pos < imagePaths.length; temp_pos++) {
                    // A fixed absolute path, not derived from getExternalStorageDirectory like the
                    // output path.
                    File frameFolder = new File("/storage/emulated/0/Swag Video Status Maker/.Temp_Frame");
                    if (frameFolder.isDirectory()) {
                        String[] filelist = frameFolder.list();
                        for (int i = 0; i < filelist.length; i++) {
                            File image_delete = new File(frameFolder, filelist[i]);
                            if (image_delete.exists() && image_delete.delete()) {
                                callBroadCast();
                            }
                        }
                    }
                }
            }

            // Deleting the trimmed video also starts a scan, whose callback then nulls this same
            // static path.
            if (resized_video_path_final != null) {
                File fdelete = new File(resized_video_path_final);
                if (fdelete.exists() && fdelete.delete()) {
                    callBroadCast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void executeCommand(final String[] command) {

        // Config callbacks are process-wide, so every ffmpeg log line from any caller goes to
        // logcat under "mobile-ffmpeg" from now on.
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                Log.e("mobile-ffmpeg", message.getText());
            }
        });

        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {

            }
        });

        // Only return code 0 registers the output with the media scanner and schedules the
        // completion step. A failure closes the progress dialog and says so; a cancel comes from
        // Back or destroy, which close it themselves.
        FFmpeg.executeAsync(command, (executionId, returnCode) -> {

            if (returnCode == 0) {
                // Registers only the output file, with MIME type video/mp4, so the gallery can
                // list it.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{new File(outputPath).getAbsolutePath()},
                        new String[]{"video/mp4"}, null);
                // Waits 500 ms before SaveCompleteRunnable; onDestroy removes it if the screen
                // closes first.
                handler.postDelayed(finishRunnable, 500);
            } else if (returnCode != Config.RETURN_CODE_CANCEL) {
                exportFailed();
            }
        });
    }

    /** Closes the progress dialog of an export that did not make a video, and says so. */
    private void exportFailed() {
        // The dialog exists only if static_video_model_data was non-null when setDownloadDialog
        // ran.
        if (downloadDialog != null) downloadDialog.dismiss();
        Toast.makeText(this, "Video could not be created.", Toast.LENGTH_SHORT).show();
    }

    // Fills the image/video placeholders of an ffmpeg command template
    public String mkString(String f, StringBuilder outputFilePath) {
        // Fills the placeholders, replacing every occurrence. Example with totalImage "2" and
        // three paths (default in slot 0): {def_img}←[0], {img_url1}←[1], {img_url2}←[2]. With
        // totalImage "2" and two paths: {img_url1}←[0], {img_url2}←[1]. In video mode only
        // {img_url1} gets the trimmed video, plus {def_img} when a default exists. A null
        // replacement throws NullPointerException, which processVideo catches.
        String path;

        if ((flag_video)) {
            if (!(totalImage.equals(String.valueOf(imagePaths.length)))) {
                path = (f.replace("{def_img}", imagePaths[0]));
                path = path.replace("{img_url" + 1 + "}", resized_video_path_final);
            } else {
                path = f.replace("{img_url" + 1 + "}", resized_video_path_final);
            }
        } else {

            path = f;

            for (int i = 0; i < imagePaths.length; i++) {

                // True for every index when there is no default slot; otherwise false only at
                // index 0, which goes to {def_img}.
                if ((totalImage.equals(String.valueOf(imagePaths.length))) || (i != 0)) {

                    if (totalImage.equals(String.valueOf(imagePaths.length))) {
                        path = (path.replace("{img_url" + (i + 1) + "}", imagePaths[i]));
                    } else
                        path = (path.replace("{img_url" + (i) + "}", imagePaths[i]));
                } else {
                    path = (path.replace("{def_img}", imagePaths[0]));
                }
            }
        }
        path = path.replace("{video_url}", picturePath);
        path = path.replace("{dest_url}", outputFilePath);

        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        // A picked image goes straight to the cropper.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // A missing result intent from the cropper is ignored; the 1001 branch below could not
            // match this request code anyway.
            if (result == null) {
                return;
            }

            if (resultCode == RESULT_OK) {

                try {
                    // The crop lands in both arrays with the default-slot offset. For example,
                    // selectedPosition 0 with a default present writes imagePaths[1] and
                    // selectedImages[0].
                    if (imagePaths != null && imagePaths.length > 0) {
                        Uri resultUri = CropImage.getActivityResult(result).getUri();
                        if (!(totalImage.equals(String.valueOf(imagePaths.length)))) {
                            imagePaths[selectedPosition + 1] = resultUri.getPath();
                            selectedImages[selectedPosition] = resultUri.getPath();
                        } else {
                            imagePaths[selectedPosition] = resultUri.getPath();
                            selectedImages[selectedPosition] = resultUri.getPath();
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            CropImage.getActivityResult(result).getError();
        }

        // A separate if, but it needs request code 1001 with RESULT_OK, which none of the branches
        // above handle.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            try {
                Uri selectedUri = result.getData();
                // A URI that does not resolve to an existing file shows a toast. An exception
                // while resolving is caught and only logged.
                if (selectedUri != null && new File(FileUtils.getPath(this, selectedUri)).exists()) {
                    startTrimActivity(selectedUri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            final Dialog dialog = new Dialog(PunjabiVideoEditorActivity.this);
            dialog.setContentView(R.layout.dialog_confirm_back);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            ImageView cancel = dialog.findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloadDialog.show();
                }
            });
            Button yes = dialog.findViewById(R.id.yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteImage();
                    // applyFilterTask is assigned in the same click handler that shows
                    // downloadDialog, so it is set whenever this branch can run.
                    applyFilterTask.cancel(true);
                    FFmpeg.cancel();
                    new File(outputPath).delete();
                    downloadDialog.dismiss();
                    finish();
                }
            });
            Button no = dialog.findViewById(R.id.no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloadDialog.show();
                }
            });
            dialog.show();

        } else {
            deleteImage();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_editor);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        shakeAnimation = AnimationUtils.loadAnimation(PunjabiVideoEditorActivity.this, R.anim.shake);

        totalImage = getIntent().getStringExtra("total_image");
        imageList = getIntent().getStringExtra("image_list");
        videoResolution = getIntent().getStringExtra("video_resolution");
        imageRatio = getIntent().getStringExtra("image_ratio");
        colorKeyRand = getIntent().getStringExtra("colorkey_rand");
        durationText = getIntent().getStringExtra("duration");
        ffCmd = getIntent().getStringExtra("ff_cmd");
        ffCmdVideo = getIntent().getStringExtra("ff_cmd_video");
        ffCmdUser = getIntent().getStringExtra("ff_cmd_user");
        optVideo = getIntent().getStringExtra("opt_video");
        picturePath = getIntent().getStringExtra("picturePath");

        if (savedInstanceState != null) {
            imageRatio = savedInstanceState.getString("image_ratio");
            videoResolution = savedInstanceState.getString("video_resolution");
            colorKeyRand = savedInstanceState.getString("colorkey_rand");
            durationText = savedInstanceState.getString("duration");
            ffCmd = savedInstanceState.getString("ff_cmd");
            ffCmdVideo = savedInstanceState.getString("ff_cmd_video");
            ffCmdUser = savedInstanceState.getString("ff_cmd_user");
            picturePath = savedInstanceState.getString("picturePath");
            optVideo = savedInstanceState.getString("opt_video");
        }

        if (imageList != null && imageList.length() > 0) {
            // The regex "\\$;" matches the literal "$;", so "a.png$;b.png" becomes ["a.png",
            // "b.png"].
            imagePaths = imageList.split("\\$;");
        }

        for (int i = 0; i < imagePaths.length; i++) {
            // Each entry is prefixed with a remote base built from two stored preferences plus
            // "/blackscreen/".
            imagePaths[i] = Utils.imagevideourl + SharedUtils.getPref(Utils.Mainbase) + "/" + SharedUtils.getPref(Utils.BaseU01) + "/blackscreen/" + imagePaths[i];
        }

        videoPlayer = findViewById(R.id.video_view_frame);

        // The preview player is set up only when the shared model has a preview URL.
        if (Utils.static_video_model_data != null && Utils.static_video_model_data.getPurl() != null) {
            videoPlayer.setUp(Utils.static_video_model_data.getPurl(), "");
        }

        videoList = findViewById(R.id.video_list);
        thumbView = findViewById(R.id.view_thumb);
        imagesCard = findViewById(R.id.card_images);
        videoCard = findViewById(R.id.card_video);
        imagesLabel = findViewById(R.id.card_text_img);
        videoLabel = findViewById(R.id.card_txet_video);

        // The screen opens with the images tab highlighted.
        imagesCard.setBackgroundResource(R.drawable.round_border);
        videoCard.setBackgroundResource(R.drawable.round_white);
        imagesLabel.setTextColor(getResources().getColor(R.color.white));
        videoLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

        imagesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing the images tab returns to image mode and shows the slot list instead of
                // the video thumbnail.
                flag_video = false;
                imagesCard.setBackgroundResource(R.drawable.round_border);
                videoCard.setBackgroundResource(R.drawable.round_white);
                imagesLabel.setTextColor(getResources().getColor(R.color.white));
                videoLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                imageListView.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
            }
        });

        videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Video mode turns on only once a trimmed video exists; otherwise this tap only
                // opens the picker.
                if (resized_video_path_final != null) {
                    flag_video = true;
                }

                imagesCard.setBackgroundResource(R.drawable.round_white);
                videoCard.setBackgroundResource(R.drawable.round_border);
                videoLabel.setTextColor(getResources().getColor(R.color.white));
                imagesLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

                // While an export is running the picker is blocked, and the dialog's click area
                // shakes instead.
                if ((downloadDialog != null) && (downloadDialog.isShowing())) {

                    try {
                        if (shakeAnimation != null)
                            clickArea.startAnimation(shakeAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(PunjabiVideoEditorActivity.this,
                            "Please Wait while Creating Video.", Toast
                                    .LENGTH_SHORT).show();
                } else {

                    Intent intent;
                    String msg;

                    // Before KitKat a GET_CONTENT chooser is used. Later versions try ACTION_PICK
                    // on the video media store and fall back to the chooser if no app handles it.
                    // Every path uses request code 1001.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        msg = "Select Picture";
                    } else {

                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 1001);
                            return;
                        }

                        intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        msg = getString(R.string.label_select_video);
                    }

                    startActivityForResult(Intent.createChooser(intent, msg), 1001);
                }
            }
        });

        if (imagePaths != null && imagePaths.length > 0) {

            // A default image in slot 0 (totalImage differs from imagePaths.length) is kept.
            for (int i = totalImage.equals(String.valueOf(imagePaths.length)) ? 0 : 1; i < imagePaths.length; i++) {

                // Every user slot starts as the same cached blank image until a crop replaces it.
                imagePaths[i] = getCacheDir() + "/blankimage.jpg";
            }
        }

        // totalImage must parse as a decimal int; a null or non-numeric value throws here, outside
        // any try.
        selectedImages = new String[Integer.parseInt(totalImage)];

        try {
            if (selectedImages != null && selectedImages.length > 0) {

                // With a default slot the copy skips imagePaths[0]. For example, totalImage 2 and
                // three paths copy [1] and [2].
                if (!(totalImage.equals(String.valueOf(imagePaths.length)))) {
                    for (int i = 0; i < Integer.parseInt(totalImage); i++) {
                        selectedImages[i] = imagePaths[i + 1];
                    }
                } else {
                    for (int i = 0; i < Integer.parseInt(totalImage); i++) {

                        selectedImages[i] = imagePaths[i];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageListView = findViewById(R.id.num_img_list);

        if (selectedImages != null && selectedImages.length > 0) {
            imageAdapter = new LyImageListAdapter(this, Integer.parseInt(totalImage),
                    selectedImages, new Click_Adapter());
            imageListView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL,
                    false));
            imageListView.setItemAnimator(new DefaultItemAnimator());
            imageListView.setAdapter(imageAdapter);
        }

        playingStatus = findViewById(R.id.playing_status);

        // Shows the template's thumbnail through Glide, skipped once the activity is finishing.
        videoView = findViewById(R.id.video_view);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> onBackPressed());

        if (Utils.static_video_model_data != null && Utils.static_video_model_data.getVthumb() != null) {

            if (!isFinishing())
                Glide.with(this)
                        .load(Utils.static_video_model_data.getVthumb())
                        .into(videoView);
        }

        // Must run before the listeners below fire, since they read downloadDialog and clickArea.
        setDownloadDialog();

        saveVideoCard = findViewById(R.id.save_video);
        saveVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = downloadDialog;

                NativeView.getInstance().ShowFbNative(PunjabiVideoEditorActivity.this,
                        getString(R.string.native_fb), native_ad_container);

                if (dialog != null && dialog.isShowing()) {
                    try {
                        if (shakeAnimation != null)
                            clickArea.startAnimation(shakeAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Jzvd.releaseAllVideos();
                    if (flag_video) {
                        final Dialog audioDialog = new Dialog(PunjabiVideoEditorActivity.this);
                        audioDialog.setContentView(R.layout.choose_audio_track);
                        audioDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Kept in fields because processVideo checks originalAudioButton to choose
                        // between the video and user command templates.
                        originalAudioButton = audioDialog.findViewById(R.id.rb_original);
                        trackAudioButton = audioDialog.findViewById(R.id.rb_track);
                        CardView ok = audioDialog.findViewById(R.id.done_video);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                playingStatus.setVisibility(View.GONE);
                                if ((downloadDialog != null) && !(downloadDialog.isShowing())) {
                                    downloadDialog.show();
                                }
                                audioDialog.dismiss();
                                applyFilterTask = new Apply_Filter();
                                applyFilterTask.execute();
                            }
                        });
                        audioDialog.show();
                    } else {

                        playingStatus.setVisibility(View.GONE);
                        if ((downloadDialog != null) && !(downloadDialog.isShowing())) {
                            downloadDialog.show();
                        }
                        applyFilterTask = new Apply_Filter();
                        applyFilterTask.execute();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // An export still running ends with the screen, and so do its dialog and save step.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            FFmpeg.cancel();
            downloadDialog.dismiss();
        }
        handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        totalImage = savedInstanceState.getString("total_image");
        imageList = savedInstanceState.getString("image_list");
        videoResolution = savedInstanceState.getString("video_resolution");
        imageRatio = savedInstanceState.getString("image_ratio");
        colorKeyRand = savedInstanceState.getString("colorkey_rand");
        durationText = savedInstanceState.getString("duration");
        ffCmd = savedInstanceState.getString("ff_cmd");
        ffCmdVideo = savedInstanceState.getString("ff_cmd_video");
        ffCmdUser = savedInstanceState.getString("ff_cmd_user");
        picturePath = savedInstanceState.getString("picturePath");
        optVideo = savedInstanceState.getString("opt_video");
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (resized_video_path_final != null) {
                imageListView.setVisibility(View.GONE);
                videoList.setVisibility(View.VISIBLE);
                Glide.with(this).load(resized_video_path_final)
                        .into(thumbView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("total_image", String.valueOf(totalImage));
        savedInstanceState.putString("image_list", String.valueOf(imageList));
        savedInstanceState.putString("video_resolution", String.valueOf(videoResolution));
        savedInstanceState.putString("image_ratio", String.valueOf(imageRatio));
        savedInstanceState.putString("colorkey_rand", String.valueOf(colorKeyRand));
        savedInstanceState.putString("duration", String.valueOf(durationText));
        savedInstanceState.putString("ff_cmd", String.valueOf(ffCmd));
        savedInstanceState.putString("ff_cmd_video", String.valueOf(ffCmdVideo));
        savedInstanceState.putString("ff_cmd_user", String.valueOf(ffCmdUser));
        savedInstanceState.putString("picturePath", String.valueOf(picturePath));
        savedInstanceState.putString("opt_video", String.valueOf(optVideo));
        super.onSaveInstanceState(savedInstanceState);
    }

    public void setDownloadDialog() {
        // Builds the progress dialog only when the shared model exists; otherwise downloadDialog
        // stays null, saves run without a dialog, and slot taps are refused. The dialog cannot be
        // dismissed by touching outside or pressing Back.
        if (Utils.static_video_model_data != null) {

            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_progress);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            clickArea = downloadDialog.findViewById(R.id.click);
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (shakeAnimation != null)
                            clickArea.startAnimation(shakeAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            square_progress = downloadDialog.findViewById(R.id.subi2);
            percent = downloadDialog.findViewById(R.id.percent);
            native_ad_container = downloadDialog.findViewById(R.id.Llnative);

            // The progress view is reset to 0 only when a thumbnail URL is present.
            if (Utils.static_video_model_data != null && Utils.static_video_model_data.getVthumb() != null) {
                square_progress.setPercent(0);
                percent.setText("0 %");
            }
        }
    }

    /**
     * The background step only builds the command and launches ffmpeg, which runs asynchronously
     * on its own, so the task ends right after the launch, and stopping a render depends on
     * FFmpeg.cancel().
     */
    public class Apply_Filter extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {
            return processVideo(params);
        }

        public Void processVideo(Void... params) {
            try {
                // Names the file by day_month_year_hour_minute_second, so two saves within the
                // same second share one name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
                String timeStamp = dateFormat.format(Calendar.getInstance().getTime());

                StringBuilder outputFilePath = (new StringBuilder())
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/")
                        .append(getResources().getString(R.string.app_name))
                        .append("/video_")
                        .append(timeStamp)
                        .append(".mp4");

                // Image mode uses ffCmd. Video mode uses ffCmdVideo when "original" is checked,
                // and ffCmdUser otherwise, including when the audio dialog never set the buttons.
                if (!(flag_video)) {
                    ffmpegArgs = mkString(ffCmd, outputFilePath).split("&");
                } else {
                    if ((originalAudioButton != null) && (originalAudioButton.isChecked())) {
                        ffmpegArgs = mkString(ffCmdVideo, outputFilePath).split("&");
                    } else
                        ffmpegArgs = mkString(ffCmdUser, outputFilePath).split("&");
                }

                outputPath = outputFilePath.toString();

                if ((ffmpegArgs == null) || (ffmpegArgs.length == 0)) {
                    Toast.makeText(getApplicationContext(), "Command Empty",
                            Toast.LENGTH_SHORT).show();
                } else {
                    executeCommand(ffmpegArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // No export starts, so the dialog closes and says so.
                runOnUiThread(PunjabiVideoEditorActivity.this::exportFailed);
            }

            return null;
        }
    }

    public class Click_Adapter implements LyOnClickEvent {
        /**
         * A tap while exporting, or when no dialog exists, is refused with a shake and a toast.
         * With a null clickArea the shake throws inside the try and only the toast shows.
         */
        @Override
        public void click_event(View view, int position) {

            if ((downloadDialog == null) || (downloadDialog.isShowing())) {

                try {
                    if (shakeAnimation != null)
                        clickArea.startAnimation(shakeAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(PunjabiVideoEditorActivity.this,
                        "Please Wait while Creating Video.", Toast
                                .LENGTH_SHORT).show();
            } else {

                // Choosing an image returns the editor to image mode.
                flag_video = false;

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    // The slot position is recorded before launching, so the crop result knows
                    // which slot to replace.
                    selectedPosition = position;
                    startActivityForResult(intent, REQUEST_PICK);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PunjabiVideoEditorActivity.this, R.string.crop__pick_error, Toast
                            .LENGTH_SHORT).show();
                }
            }
        }
    }

    class SaveCompleteRunnable implements Runnable {
        /**
         * Runs on the main-thread handler. It toasts, cancels any other pending copy, closes the
         * dialog and deletes temp files; that deletion's scan also clears the static video state.
         * It then shows the full-screen ad, whose callback opens the save screen with outputPath
         * and finishes this one.
         */
        @Override
        public void run() {

            try {
                Toast.makeText(PunjabiVideoEditorActivity.this, "Video Saved in Gallery.", Toast
                        .LENGTH_SHORT).show();
                handler.removeCallbacks(finishRunnable);
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            deleteImage();

            Ad_FaceBook.getInstance().FBShowFullScreen(PunjabiVideoEditorActivity.this, new Ad_FaceBook.MyCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(PunjabiVideoEditorActivity.this, PunjabiSaveVideoActivity.class);
                    intent.putExtra("videourl", outputPath);
                    // NEW_TASK with CLEAR_TOP starts the save screen and clears any activities
                    // above an existing instance of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
