/*
 * Holds the preference key names that LyricalVideoModel uses to build addresses, plus values read
 * from the native library. Java runs static initializers in text order, so the library loads
 * before getSecretKey, getAppId and getImagevideourl are first called.
 */
package com.pribelio.videomaker.punjabivideomaker.download;

import com.pribelio.videomaker.punjabivideomaker.Retrofit.LyricalVideoModel;


public class Utils {


    static {
        System.loadLibrary("native-lib");
    }

    public static String Access_Token = "access_token";
    public static String BaseA04 = "Ads_image";
    public static String BaseC02 = "Category_image";
    public static String BaseU01 = "Upload_image";
    public static String BaseV03 = "Video_image";
    public static String Mainbase = "Base";
    /**
     * Shared holder for one selected video model, set and read elsewhere.
     */
    public static LyricalVideoModel static_video_model_data;

    public static String SecretKey = getSecretKey();

    public static native String getSecretKey();

    public static String appId = getAppId();

    public static native String getAppId();

    public static String imagevideourl = getImagevideourl();

    public static native String getImagevideourl();
}
