package com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loading placeholder of a grid cell: one colour of a small palette, chosen by position.
 */
public class LyImagePlaceHolderDrawableHelper {
    static final int[] COLORS = {0xFFB39DDB, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFE082, 0xFFEF9A9A};

    public static Drawable getBackgroundDrawable(int position) {
        return new ColorDrawable(COLORS[Math.abs(position) % COLORS.length]);
    }
}
