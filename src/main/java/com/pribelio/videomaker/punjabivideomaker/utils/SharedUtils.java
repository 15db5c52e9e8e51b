package com.pribelio.videomaker.punjabivideomaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribelio.videomaker.punjabivideomaker.PunjabiApp;

/**
 * The app's preferences: the login token and the media base parts, under the keys in
 * download/Utils. A key never set reads as "".
 */
public class SharedUtils {

    static SharedPreferences prefs() {
        return PunjabiApp.getContext().getSharedPreferences("punjabi_prefs", Context.MODE_PRIVATE);
    }

    public static String getPref(String key) {
        return prefs().getString(key, "");
    }

    public static void setPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
