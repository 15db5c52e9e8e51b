/*
 * Callback contract that reports a clicked view together with its list position.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner;

import android.view.View;

public interface LyOnClickEvent {
    void click_event(View view, int position);
}
