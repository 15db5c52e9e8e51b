/*
 * Supplies the two status pages to a fragment pager: position 0 gets a new picture fragment and
 * position 1 gets a new video fragment.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribelio.videomaker.punjabivideomaker.PunjabiFragment.NewPictureFragment1;
import com.pribelio.videomaker.punjabivideomaker.PunjabiFragment.NewVideosFragment1;

public class Adapter_WA extends FragmentPagerAdapter {

    private Context myContext;

    /**
     * Page count reported to the pager. It is set from the caller's tab count, which the status
     * activity passes as two.
     */
    int totalTabs;

    public Adapter_WA(Context context, FragmentManager fragmentManager, int totalTabs) {
        super(fragmentManager);
        this.myContext = context;
        this.totalTabs = totalTabs;
    }

    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewPictureFragment1();
        }
        if (position != 1) {
            return null;
        }
        return new NewVideosFragment1();
    }

    public int getCount() {
        return this.totalTabs;
    }
}
