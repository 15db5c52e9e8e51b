package com.pribelio.videomaker.punjabivideomaker.download;

import android.os.Environment;

public class CheckForSDCard {
    //Check If SD Card is present or not method
    public static boolean isSDCardPresent() {
        // True only for MEDIA_MOUNTED. Storage mounted read-only reports a different state and
        // gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

}
