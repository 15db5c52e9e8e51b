/*
 * Keeps app-wide static state for fetching short videos. getvideo lets one request run at a time,
 * gated by isincreament, and skips the fetch when isvpn finds a tunnel interface. It picks a
 * source from ishot or isvideostatus, appends the parsed items to the shared videolist, and then
 * tells the stored MyCallback whether the fetch failed. The getInstance singleton also carries the
 * progress-dialog helpers, where showprogress and hideprogress share alertDialog, plus the network
 * checks. requestPermission asks for storage and camera access through Dexter.
 */
package com.pribelio.videomaker.punjabivideomaker.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.pribelio.videomaker.punjabivideomaker.PunjabiApiCall.Network_Api_Client;
import com.pribelio.videomaker.punjabivideomaker.PunjabiApiCall.Network_Api_Interface;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel.videoinfo;
import com.pribelio.videomaker.punjabivideomaker.R;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constant {

    static {
        // The native library must load before getshortvideo is called, which this static block
        // ensures when the class is first used.
        System.loadLibrary("native-lib");
    }

    /**
     * Holds one pending listener. Each getvideo call overwrites it, so an answer that is still in
     * flight notifies whichever caller registered last. It is cleared after it fires, so it fires
     * at most once per answer.
     */
    public static MyCallback myCallback;
    public interface MyCallback {
        /**
         * isfail is true when the request failed or returned an error status.
         */
        void callbackCall(boolean isfail);
    }

    /**
     * Supplied by native code and passed as the first argument to getvideoa in the ishot branch.
     */
    public static native String getshortvideo();

    /**
     * Shared list that getvideo adds to and never clears. Callers get this same object back, so
     * items that arrive later show up in the list they already hold.
     */
    public static ArrayList<videoinfo> videolist = new ArrayList<>();
    public static String myhost = "";
    private static Constant mInstance;

    /**
     * Creates one shared instance on first use; getvideo uses it for isvpn.
     */
    public static Constant getInstance() {
        if (mInstance == null) {
            mInstance = new Constant();
        }
        return mInstance;
    }

    public static void requestPermission(final Activity context) {
        // Dexter is asked only when write access is missing, and then it requests read, write and
        // camera together.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Dexter.withActivity(context)
                    .withPermissions(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing the request lets the system dialog appear without any
                            // rationale screen.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            report.areAllPermissionsGranted();
                        }
                    }).onSameThread().check();
        }
    }

    public static boolean ishot = false;
    public static boolean isvideostatus = false;

    /**
     * Gate for getvideo: it is set false when a request starts and true again when that request
     * answers or fails, so calls in between make no new request.
     */
    public static boolean isincreament = true;

    /**
     * Page counter that goes up after each parsed answer. Only the isvideostatus request sends it,
     * as the page value; for example, the first request sends "0" and after one success the next
     * sends "1".
     */
    public static int count = 0;

    /**
     * Returns videolist at once, before any answer arrives. New items are added later, and
     * myCallback reports the outcome. When the gate is closed or a VPN interface is found, no
     * request is made and the callback stays stored.
     */
    public static ArrayList<videoinfo> getvideo(MyCallback myCallback, Activity activity) throws UnsupportedEncodingException, JSONException {
        Constant.myCallback = myCallback;
        if(isincreament) {
            if (!getInstance().isvpn()) {
                isincreament = false;
                // A one-element array so the anonymous callbacks can write it. It starts true, so
                // a transport failure reports isfail = true.
                final boolean[] iscall = {true};
                SharedPreferences sharedPreferences = activity.getSharedPreferences("UserId", Context.MODE_PRIVATE);
                Network_Api_Interface nai = Network_Api_Client.getClient().create(Network_Api_Interface.class);
                if (ishot) {

                    String userId = sharedPreferences.getString("mxuserid", "YOUR_DEFAULT_USER_ID");

                    nai.getvideoa(getshortvideo(), "10003", userId).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response.isSuccessful()) {
                                try {
                                    Gson gson = new Gson();
                                    // The body is turned back into JSON text with Gson so that
                                    // org.json can read the "feeds" array from it.
                                    String json = gson.toJson(response.body());
                                    JSONArray jsonArray;
                                    try {
                                        JSONObject root = new JSONObject(json);
                                        // count rises as soon as the root parses, even if "feeds"
                                        // is missing afterwards.
                                        count++;
                                        jsonArray = root.getJSONArray("feeds");
                                        // Each feed needs all four keys. A missing key throws,
                                        // which ends the loop, but items already added stay in the
                                        // list.
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            videoinfo ic = new videoinfo();
                                            ic.setThumbnail_original(jsonObject.getString("thumbnail"));
                                            ic.setVideourl(jsonObject.getString("download_url"));
                                            ic.setThumbnail(jsonObject.getString("thumbnail"));
                                            ic.setUser(jsonObject.getString("owner_name"));
                                            videolist.add(ic);
                                        }
                                        // The whole list is shuffled, so items from earlier
                                        // fetches are reordered too.
                                        Collections.shuffle(videolist);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    iscall[0] = false;
                                } catch (Exception ignored) {
                                    // Any other exception during handling counts as a failure.
                                    iscall[0] = true;
                                }
                            } else {
                                // A non-2xx status counts as a failure.
                                iscall[0] = true;
                            }
                            // Any answer, good or bad, even a body that fails to parse, lets
                            // the next fetch go.
                            isincreament = true;

                            // The listener is notified and then cleared, so a late second answer
                            // cannot call it again.
                            if(Constant.myCallback != null) {
                                Constant.myCallback.callbackCall(iscall[0]);
                                Constant.myCallback = null;
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Reopens the gate. iscall is still true here, so the listener hears
                            // isfail = true.
                            isincreament = true;
                            if(Constant.myCallback != null) {
                                Constant.myCallback.callbackCall(iscall[0]);
                                Constant.myCallback = null;
                            }
                        }
                    });
                } else if (isvideostatus) {
                    // Fixed endpoint passed as a full URL, with count as the page and "home" as
                    // the last argument.
                    String homeurl = "https://www.videostatusmarket.com/videostatus_studio/mitron/get_new_video_status.php";
                    nai.getvideo(homeurl, "category", String.valueOf(count), "", "home").enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response.isSuccessful()) {
                                try {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    JSONArray jsonArray;
                                    try {
                                        JSONObject root = new JSONObject(json);
                                        // Here count rises only after "items" is found, unlike the
                                        // ishot branch.
                                        jsonArray = root.getJSONArray("items");
                                        count++;
                                        // Items are appended in server order, with no shuffle in
                                        // this branch.
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            videoinfo ic = new videoinfo();
                                            ic.setThumbnail_original(jsonObject.getString("video_thumb"));
                                            ic.setVideourl(jsonObject.getString("video_url"));
                                            ic.setThumbnail(jsonObject.getString("pic"));
                                            ic.setUser(jsonObject.getString("title"));
                                            videolist.add(ic);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Set even when parsing threw a JSONException, matching the
                                    // ishot branch.
                                    iscall[0] = false;
                                } catch (Exception ignored) {
                                    iscall[0] = true;
                                }
                            } else {
                                iscall[0] = true;
                            }
                            // Reopens the gate before notifying, so the listener may start the
                            // next fetch at once.
                            isincreament = true;

                            if(Constant.myCallback != null) {
                                Constant.myCallback.callbackCall(iscall[0]);
                                Constant.myCallback = null;
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network failure: the gate reopens and the listener hears isfail =
                            // true.
                            isincreament = true;
                            if(Constant.myCallback != null) {
                                Constant.myCallback.callbackCall(iscall[0]);
                                Constant.myCallback = null;
                            }
                        }
                    });
                }
            }
        }
        return videolist;
    }

    /**
     * Scans every network interface and returns true at the first name containing "tun", "ppp" or
     * "pptp"; for example, "tun0" gives true. Returns false if the scan throws SocketException.
     */
    public boolean isvpn() {
        boolean vpnInUse = false;
        try {
            String ifName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // ifName changes only for interfaces that are up. A down interface is therefore
                // tested against the last up interface's name.
                if (networkInterface.isUp())
                    ifName = networkInterface.getName();
                Log.d("DEBUG", "IFACE NAME: " + ifName);
                if (ifName.contains("tun") || ifName.contains("ppp") || ifName.contains("pptp")) {
                    vpnInUse = true;
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return vpnInUse;
    }

    /**
     * Set by showprogress so callers can update the dialog's text view while it is shown.
     */
    public TextView text;
    public AlertDialog alertDialog;

    /**
     * Each call builds a new non-cancelable dialog with a transparent window and overwrites
     * alertDialog. hideprogress can then dismiss only the most recent one.
     */
    public void showprogress(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog, null);
        text = view.findViewById(R.id.download);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Dismisses only if the dialog exists and is showing. Exceptions, such as dismissing after its
     * activity has gone, are caught and logged.
     */
    public void hideprogress() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected. With no active
     * network, the null check returns false before isConnected is reached.
     */
    public boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows the no-connection dialog without testing the network itself. Pressing ok finishes the
     * given activity.
     */
    public void checkNetworkConnection(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue!");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
