package com.pribelio.videomaker.punjabivideomaker.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view, used from layouts.
 */
public class LyricalVideoVi extends JzvdStd {

    public LyricalVideoVi(Context context) {
        super(context);
    }

    public LyricalVideoVi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
