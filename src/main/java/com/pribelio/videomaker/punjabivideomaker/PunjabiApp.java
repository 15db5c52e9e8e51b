package com.pribelio.videomaker.punjabivideomaker;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps the context that SharedUtils reads, and hands out the API base URL from
 * native-lib like download/Utils does.
 */
public class PunjabiApp extends Application {

    static {
        System.loadLibrary("native-lib");
    }

    public static boolean Click = false;
    static Context context;

    public static native String getKotlinAuther_API();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
