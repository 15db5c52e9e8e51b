/*
 * Main screen that shows a horizontal strip of categories and a two-column staggered grid of
 * videos fetched from a remote API, paging in more videos as the user scrolls. onCreate builds the
 * views, copies an asset into the cache and, when a network is connected, requests the categories
 * and the first page of videos for selectedCat. getVideos resets paging to "1" and replaces the
 * grid's list, adapter and layout manager; its scroll listener calls getVideosmore, which appends
 * the page named by nextPage and sends the accumulated ids string. Static fields such as
 * selectedCat, ids, noDataLayout and the RecyclerViews are shared by every instance of the
 * activity and are reassigned in onCreate. onClick either reloads the grid for a fixed category or
 * closes the drawer and opens another screen, some of them only after a full-screen ad's callback.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiShortVideo.ActivityShortVideoList;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiStatusSaver.ActivityVideoDownloaderWA;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.LyVideoListAdapter;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.LyricalCategoryAdapter;
import com.pribelio.videomaker.punjabivideomaker.PunjabiApp;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner.LyriEndlessRecyclerViewScrollListener;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.Ad_FaceBook;
import com.pribelio.videomaker.punjabivideomaker.PunjabiGlobalAD.AnAd;
import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.APIClientLyrical;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyCatagoryVideoResponse;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyCategoryImage;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyricalVideoModel;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.MyLyCategoryModel;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.Swhomeadd_Model;
import com.pribelio.videomaker.punjabivideomaker.download.Constant;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class PunjabiMainActivity extends Activity implements View.OnClickListener
{
    /**
     * Opened or closed by the ivNavigation button and closed before most menu actions in onClick.
     */
    public DrawerLayout drawerLayout;
    LottieAnimationView animationView;
    private ImageView ivNavigation, btnTrending, btnHome;
    private TextView rateApp, shareApp, album;
    FrameLayout loadingFrame;
    LinearLayout progressLayout;
    /**
     * Shown when a video request fails or returns no data list, and when the category list is
     * missing or empty; hidden on a successful load.
     */
    static LinearLayout noDataLayout;
    static ArrayList<Swhomeadd_Model> homeAdModels;
    /**
     * all_videos is the paged video grid; all_category holds the single-row category strip built
     * in getCategory.
     */
    public static RecyclerView all_videos, all_category;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public static RecyclerView sub_category;
    /**
     * Category id sent with the first load and with every later page from onLoadMore; each
     * category button in onClick overwrites it before reloading.
     */
    public static String selectedCat="32";
    LyVideoListAdapter videoAdapter;
    /**
     * Page token from the server: getVideos resets it to "1" and each response replaces it with
     * getNext_page; a value of "0" or null stops onLoadMore from requesting more.
     */
    String nextPage = "1";
    /**
     * Backs videoAdapter: getVideos replaces it with a fresh list for the new category, and
     * getVideosmore appends to it in place.
     */
    ArrayList<LyricalVideoModel> videoList;
    boolean loadingFlag = false;
    /**
     * Set only when getCategory receives a non-empty list; otherwise it keeps its previous value,
     * which may be null.
     */
    public static ArrayList<MyLyCategoryModel> categories;
    /**
     * Each loaded page adds its ids followed by "|", so pages with ids "a" then "b" give "a|b|".
     * onCreate creates it anew, and getVideos appends without clearing, so it holds the ids of
     * every page since onCreate, across category switches.
     */
    public static StringBuilder ids;

    /**
     * Copies the named asset into the cache directory under the same name, in 1024-byte chunks.
     * Any exception, such as a missing asset, is caught and ignored, so the caller gets no sign of
     * failure.
     */
    private void copyFile(String filename) {
        AssetManager assetManager= getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            out = new FileOutputStream(getCacheDir() + "/" + filename);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the first read bytes of the buffer are
            // written, because the last chunk is usually partial.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void getCategory() {
        // These headers are passed to the API call with the access token read from shared
        // preferences; the same pair is built again in getVideos and getVideosmore.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("Authorization", SharedUtils.getPref(Utils.Access_Token));

        Call<LyCategoryImage> call = APIClientLyrical.getInterface().get_all_Category(params,Utils.appId);
        call.enqueue(new Callback<LyCategoryImage>() {
            @Override
            public void onResponse(Call<LyCategoryImage> call, Response<LyCategoryImage> response) {
                LyCategoryImage listData = response.body();
                // A null body, a null list or an empty list all show the no-data view and leave
                // the strip unchanged.
                if (listData!=null && listData.getReportData()!=null && listData.getReportData().size() !=0)
                {
                    categories=listData.getReportData();
                    noDataLayout.setVisibility(View.GONE);
                    LyricalCategoryAdapter categoryAdapter=new LyricalCategoryAdapter(PunjabiMainActivity.this, listData.getReportData());
                    // A span count of 1 in a horizontal GridLayoutManager lays the categories out
                    // as one scrolling row.
                    all_category.setLayoutManager(new GridLayoutManager(PunjabiMainActivity.this, 1,GridLayoutManager.HORIZONTAL, false));
                    all_category.setItemAnimator(new DefaultItemAnimator());
                    all_category.setAdapter(categoryAdapter);
                }
                else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LyCategoryImage> call, Throwable t) {
                // A network failure only shows a toast; the no-data view is not changed here.
                Toast.makeText(PunjabiMainActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        drawerLayout = findViewById(R.id.drawer_layout);
        this.ivNavigation = findViewById(R.id.ivNavigation);
        this.rateApp = findViewById(R.id.rate_app);
        this.shareApp = findViewById(R.id.share_app);
        this.album = findViewById(R.id.album);

        this.rateApp.setOnClickListener(this);
        this.album.setOnClickListener(this);
        this.shareApp.setOnClickListener(this);

        btnHome = findViewById(R.id.btnHome);
        btnTrending = findViewById(R.id.btnTrending);

        btnHome.setOnClickListener(this);
        btnTrending.setOnClickListener(this);

    }

    /**
     * True only when an active network exists and is connected; getActiveNetworkInfo returns null
     * when there is none.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void getVideos(String category)
    {
        // Reset before the request so that the first page of the new category is fetched, whatever
        // page the previous category reached.
        nextPage = "1";
        progressLayout.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("Authorization", SharedUtils.getPref(Utils.Access_Token));

        // The first page sends an empty ids string, while getVideosmore sends everything
        // accumulated in ids.
        Call<LyCatagoryVideoResponse> call = APIClientLyrical.getInterface().getCat_Video(params,Utils.appId,nextPage,category,"");
        call.enqueue(new Callback<LyCatagoryVideoResponse>() {
            @Override
            public void onResponse(Call<LyCatagoryVideoResponse> call, Response<LyCatagoryVideoResponse> response) {
                LyCatagoryVideoResponse listData = response.body();
                // An error status has no body; like a null data list, it hides the grid and shows
                // the no-data view.
                ArrayList<LyricalVideoModel> datalistData = listData == null ? null : listData.getData();
                if (datalistData ==null)
                {
                    noDataLayout.setVisibility(View.VISIBLE);
                    all_videos.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    return;
                }
                noDataLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                all_videos.setVisibility(View.VISIBLE);
                // Stored before the scroll listener exists, so the first onLoadMore already asks
                // for the page the server named.
                nextPage = listData.getNext_page();
                videoList = new ArrayList<>();
                for (int i = 0; i < listData.getData().size(); i++) {
                    videoList.add(listData.getData().get(i));
                }
                ids.append(listData.getIds()+"|");
                videoAdapter = new LyVideoListAdapter(PunjabiMainActivity.this, videoList);
                // A new layout manager is created for each load and handed to the scroll listener,
                // which tracks scrolling through it.
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                all_videos.setLayoutManager(staggeredGridLayoutManager);
                LyriEndlessRecyclerViewScrollListener scrollListener =new LyriEndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        // The literal goes first in equalsIgnoreCase, so a null nextPage cannot
                        // throw there; "0" or null means no further pages.
                        if (!"0".equalsIgnoreCase(nextPage) && nextPage != null) {
                            loadingFrame.setVisibility(View.VISIBLE);
                            // Pages by selectedCat rather than this call's category argument; the
                            // two match when getVideos is called from onClick or onCreate.
                            getVideosmore(selectedCat);
                        }
                    }
                };
                all_videos.addOnScrollListener(scrollListener);
                all_videos.setAdapter(videoAdapter);
            }

            @Override
            public void onFailure(Call<LyCatagoryVideoResponse> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                all_videos.setVisibility(View.GONE);
                Toast.makeText(PunjabiMainActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Requests the page named by nextPage and appends its videos to the list created by getVideos,
     * so getVideos must have succeeded at least once before this runs.
     */
    public void getVideosmore(String category) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("Authorization", SharedUtils.getPref(Utils.Access_Token));
        Call<LyCatagoryVideoResponse> call = APIClientLyrical.getInterface().getCat_Video(params,Utils.appId,nextPage, category, ids.toString());
        call.enqueue(new Callback<LyCatagoryVideoResponse>() {
            @Override
            public void onResponse(Call<LyCatagoryVideoResponse> call, Response<LyCatagoryVideoResponse> response) {
                LyCatagoryVideoResponse listData = response.body();

                // Hidden before any branch, so the footer loader is removed on every response
                // path, including the early returns.
                loadingFrame.setVisibility(View.GONE);
                // An error status has no body: the grid stays as it is.
                if (listData == null) {
                    Toast.makeText(PunjabiMainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Updated before the null-data check, so a reply with next_page "0" and no data
                // still stops further loading.
                nextPage = listData.getNext_page();
                if (listData.getData() == null) {
                    Toast.makeText(PunjabiMainActivity.this, "No more data available", Toast.LENGTH_SHORT).show();
                    return;
                }
                ids.append(listData.getIds()+"|");
                // Index where the new items begin: with 20 videos shown and 10 arriving, start is
                // 20 and the adapter is told of 10 items inserted at position 20.
                int start = videoList.size();
                for (int i = 0; i < listData.getData().size(); i++) {
                    videoList.add(listData.getData().get(i));
                }
                // Only the new items are inserted, after the old ones.
                videoAdapter.notifyItemRangeInserted(start, videoList.size() - start);
            }

            @Override
            public void onFailure(Call<LyCatagoryVideoResponse> call, Throwable t) {
                // On failure nextPage is unchanged, so the next onLoadMore asks for the same page
                // again.
                loadingFrame.setVisibility(View.GONE);
                Toast.makeText(PunjabiMainActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Each case returns on its own; ids not listed fall through to the default case, which
        // does nothing.
        switch (v.getId()) {
            case R.id.album:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                // The album screen opens only from the ad's callback, after the full-screen ad
                // step finishes.
                Ad_FaceBook.getInstance().FBShowFullScreen(PunjabiMainActivity.this, new Ad_FaceBook.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(PunjabiMainActivity.this, PunjabiAlbumActivity.class));
                    }
                });
                return;
            case R.id.btnHome:
                // Home and the other category buttons reload the grid with a fixed category id, which
                // becomes selectedCat so that paging continues in it.
                getVideos(selectedCat = "13");
                return;
            case R.id.btngamezop:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                AnAd.getInstance().openGameZop(this);
                return;
            case R.id.btnqureka:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                AnAd.getInstance().openqureka(this);
                return;
            case R.id.btnshortvideo:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                // The three Constant fields are reset here, and the same way in the imgshortvideo
                // case, before the short-video list opens.
                Constant.ishot = true;
                Constant.count = 0;
                Constant.isincreament = true;
                Ad_FaceBook.getInstance().FBShowFullScreen(this, new Ad_FaceBook.MyCallback() {
                    public void callbackCall() {
                        PunjabiMainActivity.this.startActivity(new Intent(PunjabiMainActivity.this, ActivityShortVideoList.class));
                    }
                });
                return;
            case R.id.btnTrending:
                getVideos(selectedCat = "1");
                return;
            case R.id.btnlove:
                getVideos(selectedCat = "2");
                return;
            case R.id.btnbirthday:
                getVideos(selectedCat = "4");
                return;
            case R.id.btnwa:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                Ad_FaceBook.getInstance().FBShowFullScreen(this, new Ad_FaceBook.MyCallback() {
                    public void callbackCall() {
                        // The "type" extra set to "wa" is passed to the downloader screen along
                        // with the intent.
                        PunjabiMainActivity.this.startActivity(new Intent(PunjabiMainActivity.this, ActivityVideoDownloaderWA.class).putExtra("type", "wa"));
                    }
                });
                return;
            case R.id.imggamezop:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                AnAd.getInstance().openGameZop(this);
                return;
            case R.id.imgqureka:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                AnAd.getInstance().openqureka(this);
                return;
            case R.id.imgshortvideo:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                Constant.ishot = true;
                Constant.count = 0;
                Constant.isincreament = true;
                Ad_FaceBook.getInstance().FBShowFullScreen(this, new Ad_FaceBook.MyCallback() {
                    public void callbackCall() {
                        PunjabiMainActivity.this.startActivity(new Intent(PunjabiMainActivity.this, ActivityShortVideoList.class));
                    }
                });
                return;
            case R.id.rate_app:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                // Starting the view intent can throw when no installed app handles the URL; the
                // exception is printed and the click is dropped.
                try {
                    String packageName = getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.share_app:
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.drawerLayout.closeDrawer(Gravity.START);
                }
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "I’ve use this Application. Download on Google Play..\n\n");
                    // The shared text is the store page for this app's own package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share PunjabiApp..."));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A new builder for each creation, so ids start empty whenever the activity is recreated.
        ids = new StringBuilder();
        this.setContentView(R.layout.activity_drawer);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView looks views up by id, so it must follow setContentView.
        this.initView();
        this.loadingFrame = this.findViewById(R.id.frame_loading);
        this.ivNavigation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PunjabiMainActivity.this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    PunjabiMainActivity.this.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    PunjabiMainActivity.this.drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        Constant.requestPermission(this);
        // Replaces the process VM policy with one built without any detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The asset is copied into the cache directory as blankimage.jpg each time the activity is
        // created.
        copyFile("blankimage.jpg");
        animationView = findViewById(R.id.animationView);
        // These views are looked up before the network check because getVideos touches
        // progressLayout at once and its callbacks use noDataLayout and all_videos.
        progressLayout = findViewById(R.id.progreee);
        noDataLayout = findViewById(R.id.no_data);
        all_videos = findViewById(R.id.all_videos);
        all_category = findViewById(R.id.all_category);

        // With no connection only the animation is shown and no request is made; nothing in this
        // class retries later.
        if(isConnectingToInternet())
        {
            animationView.setVisibility(View.GONE);
            getCategory();
            getVideos(selectedCat);
        }
        else
        {
            animationView.setVisibility(View.VISIBLE);
        }


        // This layout manager and its GAP_HANDLING_NONE setting hold only until getVideos'
        // response installs a new manager without that setting.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        all_videos.setLayoutManager(staggeredGridLayoutManager);
       // With no item animator, inserted and changed items appear without animation.
       all_videos.setItemAnimator(null);
        all_videos.setHasFixedSize(true);

        sub_category=findViewById(R.id.sub_category);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the app-wide Click flag to false every time the activity returns to the
        // foreground.
        PunjabiApp.Click = false;
    }

}
