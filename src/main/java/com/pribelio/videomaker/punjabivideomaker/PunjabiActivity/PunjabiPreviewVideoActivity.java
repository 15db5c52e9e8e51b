/*
 * Shows a preview of the video template held in Utils.static_video_model_data and lets the user
 * download its source file and move on to the editor. The create button builds a path under
 * external storage and downloads the file through the shared DownloadManager, unless a non-empty
 * copy is already there. Then getVideos_options asks the server for the template options, and its
 * response, after a full-screen ad, starts PunjabiVideoEditorActivity with the first record's
 * fields. One progress dialog, built in setDownloadDialog, is shown by downloadFile, updated by
 * DownloadProgressCallback and dismissed by the options response or a failure. onResume builds the
 * manager, so a download can only start after the activity has resumed once.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;
import com.google.gson.JsonObject;
import com.pribelio.videomaker.punjabivideomaker.CustomJzvd.LyricalVideoVi;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.NativeView;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.APIClientLyrical;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyOptions_Response;
import com.pribelio.videomaker.punjabivideomaker.download.CheckForSDCard;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PunjabiPreviewVideoActivity extends ActivityAppBase {

    /**
     * Set in onCreate to the most recently created instance and handed out by getInstance.
     */
    static PunjabiPreviewVideoActivity currentInstance;
    /**
     * Static, so every instance shares it. It is rebuilt in onResume, released and nulled after a
     * successful download, and used by downloadFile and onBackPressed.
     */
    public static DownloadManager downloadManager;
    /**
     * Id returned by the last downloadManager.add, used by onBackPressed to cancel that download.
     */
    public static int fileDownloadingId;
    ImageView backButton;
    Button createVideoButton;
    ImageButton shareButton;
    ImageButton downloadButton;
    /**
     * Local path of the downloaded source file, passed to the editor as the picturePath extra.
     */
    String picturePath;
    LinearLayout native_ad_container;
    Dialog progressDialog;
    LyricalVideoVi videoView;
    /**
     * Destination of the current download; downloadFile writes to it and the failure callback
     * deletes it.
     */
    File videoFile = null;
    /**
     * After a click it points at the .Temp_Video folder inside the app's folder on external
     * storage.
     */
    File tempDirectory = null;
    public String downloadUrl = "";
    /**
     * Last URL segment of the source video, used as the local file name and sent to the editor as
     * video_title.
     */
    public String downloadFileName = "";
    /**
     * Set once downloadFile shows the dialog, so the options callbacks only dismiss a dialog that
     * was opened.
     */
    boolean dialogVisible = false;
    ImageView playPauseView;
    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED.
     */
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Divides by 1024 at most twice and joins number and unit with a colon so callers can split on
     * it. Sizes of a gigabyte or more stay in MB: 3,221,225,472 bytes becomes 3,145,728, then
     * 3072, giving "3072:MB". 600,000 bytes gives "585:KB", and under 1024 bytes the bare number
     * comes back with no unit. Integer division drops the remainder at each step.
     */
    public static String formatSize(long size) {

        String suffix = null;
        if (size >= 1024) {

            size = size / 1024;
            if (size >= 1024) {
                size = size / 1024;
                suffix = ":MB";
            } else {
                suffix = ":KB";
            }

        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }


    /**
     * Free bytes available on primary external storage, formatted by formatSize. It returns an
     * empty string when storage is not mounted, which the download button's guard treats as no
     * data.
     */
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            return formatSize(stat.getAvailableBytes());
        } else {
            return "";
        }
    }

    public TextView percentText;
    private FrameLayout video_view_frame;


    /**
     * Posts the video id and app id, with the stored access token as the Authorization header. A
     * successful response dismisses the dialog, and only a non-empty ReportData goes on to the ad
     * and the editor, so an empty list ends silently. A non-2xx response shows a toast; a network
     * failure dismisses the dialog and shows the error message.
     */
    public void getVideos_options(String video_id) {
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("Authorization", SharedUtils.getPref(Utils.Access_Token));

        Call<LyOptions_Response> call = APIClientLyrical.getInterface().getCat_Video_options(header, video_id, Utils.appId);

        call.enqueue(new Callback<LyOptions_Response>() {
            @Override
            public void onResponse(Call<LyOptions_Response> call, Response<LyOptions_Response> response) {
                // Reset first so the next time the dialog opens it starts from zero.
                percentText.setText("0 %");
                if (response.isSuccessful()) {
                    LyOptions_Response lyOptions_response = response.body();
                    if (dialogVisible) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    if (lyOptions_response.ReportData != null && lyOptions_response.ReportData.size() > 0) {
                        // The editor starts only from the ad callback, once the full-screen ad
                        // step finishes.
                        Ad_FaceBook.getInstance().FBShowFullScreen(PunjabiPreviewVideoActivity.this, new Ad_FaceBook.MyCallback() {
                            @Override
                            public void callbackCall() {

                                Intent intent = new Intent(PunjabiPreviewVideoActivity.this, PunjabiVideoEditorActivity.class);
                                // Every extra comes from the first ReportData record; any further
                                // records are ignored.
                                intent.putExtra("total_image", lyOptions_response.ReportData.get(0).getTotal_image());
                                intent.putExtra("image_list", lyOptions_response.ReportData.get(0).getImglist());
                                intent.putExtra("image_ratio", lyOptions_response.ReportData.get(0).getImgratio());
                                intent.putExtra("video_resolution", lyOptions_response.ReportData.get(0).getVideo_resolution());
                                intent.putExtra("ff_cmd", lyOptions_response.ReportData.get(0).getFf_cmd());
                                intent.putExtra("ff_cmd_video", lyOptions_response.ReportData.get(0).getFf_cmd_video());
                                intent.putExtra("ff_cmd_user", lyOptions_response.ReportData.get(0).getFf_cmd_user());
                                intent.putExtra("duration", lyOptions_response.ReportData.get(0).getDuration());
                                intent.putExtra("colorkey_rand", lyOptions_response.ReportData.get(0).getColorkeyrand());
                                // Falls back to an empty string when no video model is set.
                                intent.putExtra("opt_video", (Utils.static_video_model_data != null) ? Utils.static_video_model_data.getPurl() : "");
                                intent.putExtra("picturePath", picturePath);
                                intent.putExtra("video_title", downloadFileName);
                                startActivity(intent);

                            }
                        });


                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LyOptions_Response> call, Throwable t) {
                if (dialogVisible) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns whichever instance onCreate ran for last, or null before any has.
     */
    public static PunjabiPreviewVideoActivity getInstance() {

        return currentInstance;
    }


    /**
     * Progress, success and failure are handled here; start and retry events do nothing. A failure
     * closes the dialog, deletes the empty file and lets the user tap again.
     */
    class DownloadProgressCallback implements DownloadCallback {

        @Override
        public void onStart(int downloadId, long totalBytes) {

        }

        @Override
        public void onRetry(int downloadId) {

        }

        @Override
        public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
            // Percent done in whole numbers by integer division: 5,242,880 of 10,485,760 bytes
            // gives 50 and shows "50%". The value 100 is never written, so the text keeps the last
            // lower value until the options response resets it to "0 %".
            long progress = (bytesWritten * 100L) / totalBytes;
            if (progress != 100)
                percentText.setText(String.valueOf((int) progress) + "%");
        }

        @Override
        public void onSuccess(int downloadId, String filePath) {
            // The manager is released and nulled here, so a later download needs onResume to build
            // a new one while the dialog is closed. The dialog itself stays on screen until
            // getVideos_options answers.
            try {
                if (videoFile != null) {
                    // Uses setEnabled, while handleClick toggles setClickable; the two flags are
                    // separate.
                    createVideoButton.setEnabled(true);
                    picturePath = videoFile.getPath();
                    if (downloadManager != null) {
                        downloadManager.release();
                        downloadManager = null;
                    }

                    getVideos_options(Utils.static_video_model_data.getId());
                } else {
                    // With no destination file nothing is passed on, and the create button is only
                    // re-enabled three seconds later.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createVideoButton.setEnabled(true);
                        }
                    }, 3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createVideoButton.setEnabled(true);
                    }
                }, 3000);
            }
        }

        @Override
        public void onFailure(int downloadId, int statusCode, String errMsg) {
            // Deleting the file means the next tap finds nothing there and starts a fresh
            // download, rather than taking a partly written, non-empty file as complete.
            progressDialog.dismiss();
            videoFile.delete();
            handleClick(true);
            Toast.makeText(PunjabiPreviewVideoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes only the create button's clickability, not its enabled state. The download button
     * uses this same switch, so a download started there also blocks create taps.
     */
    public void handleClick(boolean value) {
        try {
            createVideoButton.setClickable(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no check is made that
     * the server is reachable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Sends {"vid": vid} as JSON; the response is ignored and only a failure is shown, as a toast.
     */
    private void likeThis(String vid) {
        JsonObject postData = new JsonObject();
        postData.addProperty("vid", vid);


        Call<JsonObject> call = APIClientLyrical.getInterface().likeVideo(postData);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*Open ProgressDialog for Download */
    public void downloadFile() {
        try {
            // Fills the dialog's ad container before showing it, so the ad appears inside the
            // progress dialog.
            NativeView.getInstance().ShowFbNative(this,getString(R.string.native_fb),native_ad_container);
            progressDialog.show();

            dialogVisible = true;
            // Needs downloadManager from onResume and videoFile set by the caller. Failures in
            // this block, including a missing manager, end as a failed download.
            fileDownloadingId = downloadManager.add(new DownloadRequest.Builder()
                    .url(Utils.static_video_model_data.getVurl())
                    .retryTime(5)
                    .retryInterval(2, TimeUnit.SECONDS)
                    .progressInterval(1, TimeUnit.SECONDS)
                    .priority(Priority.HIGH)
                    .allowedNetworkTypes(1)
                    .destinationFilePath(videoFile.getPath())
                    .downloadCallback(new DownloadProgressCallback())
                    .build());

        } catch (Exception e) {
            // Routes any exception into the same path as a failed download, with zero for id and
            // status. That closes the dialog, deletes the file and re-enables the create button.
            new DownloadProgressCallback().onFailure(0, 0, e.getMessage());
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // super.onBackPressed has already run. Both branches release all players and finish;
            // only when the progress dialog is showing is the download cancelled by
            // fileDownloadingId.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    if (downloadManager != null) {
                        downloadManager.cancel(fileDownloadingId);
                    }

                    Jzvd.releaseAllVideos();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Jzvd.releaseAllVideos();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_video_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lets other code reach this activity through getInstance.
        currentInstance = this;
        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Players are released before finishing so playback stops with the screen.
                Jzvd.releaseAllVideos();
                PunjabiPreviewVideoActivity.this.finish();
            }
        });

        playPauseView = findViewById(R.id.play_pause);

        videoView = findViewById(R.id.video_view);
        video_view_frame = findViewById(R.id.video_view_frame);

        // Autoplays the preview only when the model has a non-blank preview URL and a thumbnail;
        // otherwise the player is left unset.
        if (Utils.static_video_model_data != null && Utils.static_video_model_data.getPurl() != null && !Utils.static_video_model_data.getPurl().trim().isEmpty() && Utils.static_video_model_data.getVthumb() != null) {
            videoView.setUp(Utils.static_video_model_data.getPurl(), "");
            videoView.startVideo();


        }
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the current player between playing and paused.
                Jzvd.goOnPlayOnPause();
            }
        });


        createVideoButton = findViewById(R.id.create_video);

        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks repeat taps until a failure, an error or onResume makes the button
                // clickable again.
                handleClick(false);
                // Also toggles playback, so a playing preview pauses while the download runs.
                Jzvd.goOnPlayOnPause();

                if (isConnectingToInternet()) {
                    try {
                        downloadUrl = Utils.static_video_model_data.getVurl();
                        // Takes everything after the last slash: for .../files/song_01.mp4 the
                        // name is song_01.mp4, and a URL ending in a slash gives an empty name.
                        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                        if (CheckForSDCard.isSDCardPresent()) {
                            // Builds <external storage>/<app name>. Because mkdir creates one
                            // level only, the app folder is made before the .Temp_Video folder
                            // inside it.
                            tempDirectory = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + getResources().getString(R.string.app_name));
                        } else
                            Toast.makeText(PunjabiPreviewVideoActivity.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();


                        if (!tempDirectory.exists()) {
                            tempDirectory.mkdir();
                        }


                        tempDirectory = new File(tempDirectory, ".Temp_Video");
                        if (!tempDirectory.exists()) {
                            tempDirectory.mkdir();
                        }


                        // An empty .nomedia file tells the Android media scanner to skip this
                        // folder, which keeps the downloaded source files out of the gallery. If
                        // the file already exists, createNewFile just returns false.
                        File noMediaFile = new File(tempDirectory.getAbsolutePath() + "/" + ".nomedia");
                        try {
                            noMediaFile.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        videoFile = new File(tempDirectory, downloadFileName);


                        // A non-empty file with this name counts as already downloaded and skips
                        // straight to the options request; an empty one, left by an earlier
                        // createNewFile, is downloaded again.
                        if (!videoFile.exists() || videoFile.length() == 0) {

                            try {
                                // Creates the empty destination before the download writes into
                                // it.
                                videoFile.createNewFile();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            downloadFile();
                        } else {
                            if (videoFile != null) {
                                picturePath = videoFile.getPath();
                                // Skips the download and goes straight to the options request with
                                // the cached file.
                                getVideos_options(Utils.static_video_model_data.getId());
                            } else {
                                handleClick(true);
                            }
                        }


                    } catch (Exception ex) {
                        // Any error here, such as a missing video model, re-enables the button so
                        // the user can try again.
                        ex.printStackTrace();
                        handleClick(true);
                    }
                } else {
                    handleClick(true);
                    Toast.makeText(PunjabiPreviewVideoActivity.this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();

                }
            }
        });

        downloadButton = findViewById(R.id.download);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // handleClick touches the create button only, so this blocks creating a video
                // while the download is set up; the download button itself stays clickable.
                handleClick(false);
                if (isConnectingToInternet()) {
                    try {
                        // Free space as "<number>:<unit>"; splitting on the colon gives number and
                        // unit.
                        String availableSpace = getAvailableExternalMemorySize();

                        String[] totalSpace = availableSpace.split(":");
                        if (totalSpace != null && totalSpace.length > 0 && totalSpace[0] != null && !totalSpace[0].trim().isEmpty()) {
                            try {
                                // Goes on only with more than 100 free megabytes: "3072:MB"
                                // passes, while "585:KB" or "80:MB" shows Memory Low. Since
                                // formatSize never reports GB, large amounts still arrive as MB.
                                if (Integer.parseInt(totalSpace[0]) > 100 && totalSpace[1].equals("MB")) {

                                    downloadUrl = Utils.static_video_model_data.getVurl();
                                    downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                                    if (CheckForSDCard.isSDCardPresent()) {
                                        tempDirectory = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + getResources().getString(R.string.app_name));
                                    } else
                                        Toast.makeText(PunjabiPreviewVideoActivity.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();


                                    if (!tempDirectory.exists()) {
                                        tempDirectory.mkdir();
                                    }

                                    // Same folder layout as the create button, so each button
                                    // finds a file the other downloaded; no .nomedia file is made
                                    // on this path.
                                    tempDirectory = new File(tempDirectory, ".Temp_Video");
                                    if (!tempDirectory.exists()) {
                                        tempDirectory.mkdir();
                                    }


                                    videoFile = new File(tempDirectory, downloadFileName);


                                    if (!videoFile.exists() || videoFile.length() == 0) {

                                        try {
                                            videoFile.createNewFile();

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        downloadFile();
                                    } else {
                                        // Here an existing non-empty file only records its path;
                                        // unlike the create button, no options request follows.
                                        if (videoFile != null) {
                                            Toast.makeText(PunjabiPreviewVideoActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                            picturePath = videoFile.getPath();
                                        } else {
                                            handleClick(true);
                                        }
                                    }
                                } else {
                                    Toast.makeText(PunjabiPreviewVideoActivity.this, "Memory Low", Toast.LENGTH_SHORT).show();

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                } else {
                    handleClick(true);
                    Toast.makeText(PunjabiPreviewVideoActivity.this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Runs in onCreate, before the first onResume, which builds the manager only when
        // progressDialog is non-null.
        setDownloadDialog();


        shareButton = findViewById(R.id.share_video);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the remote video URL itself as the stream extra, not the downloaded local
                // file.
                Uri uri = Uri.parse(Utils.static_video_model_data.getVurl());
                Intent shareVideo = new Intent(Intent.ACTION_SEND);
                shareVideo.setType("video/*");
                shareVideo.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareVideo, null));
            }
        });
        // Fills the banner view with an ad through the base activity's loadAdView.
        loadAdView(this, findViewById(R.id.banner));


    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player whenever the activity leaves the foreground, so the
        // preview does not keep playing behind another screen.
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onResume() {

        super.onResume();
        try {
            // Re-enables the create button that an earlier tap may have left blocked.
            handleClick(true);
            if (progressDialog != null && !progressDialog.isShowing()) {
                // Rebuilt only when no download dialog is up, so a download in progress keeps the
                // manager that fileDownloadingId belongs to. If progressDialog is null (no video
                // model at creation), no manager is ever built here. The one built before goes.
                if (downloadManager != null) {
                    downloadManager.release();
                }
                downloadManager = new DownloadManager.Builder().context(PunjabiPreviewVideoActivity.this)
                        .downloader(OkHttpDownloader.create(new OkHttpClient.Builder().build()))
                        .threadPoolSize(3)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDownloadDialog() {
        // Without video model data no dialog is built, leaving progressDialog, percentText
        // and native_ad_container null.
        if (Utils.static_video_model_data != null) {
            progressDialog = new Dialog(this);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.download_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither outside taps nor the back key close the dialog; only code dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // The percent label and ad container live inside the dialog's layout, so they exist
            // only when the dialog does.
            percentText = progressDialog.findViewById(R.id.percent);
            native_ad_container = progressDialog.findViewById(R.id.Llnative);

            // Repeats the model test and adds the thumbnail and isFinishing tests before setting
            // the label to "0 %".
            if (Utils.static_video_model_data != null && Utils.static_video_model_data.getVthumb() != null && !isFinishing()) {
                percentText.setText("0 %");
            }
        }


    }
}
