/*
 * Hosts a two-tab pager of image and video status pages, after turning the launching intent's
 * "type" extra into a relative status folder path. Both the type and the path are kept in public
 * static fields, readable by any class once onCreate has set them, and they are set before the
 * pager adapter is attached. Tab taps move the pager, and page swipes move the selected tab, so
 * the two stay in step in both directions.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.PunjabiStatusSaver;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribelio.videomaker.punjabivideomaker.PunjabiActivity.ActivityAppBase;
import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.Adapter_WA;
import com.pribelio.videomaker.punjabivideomaker.R;

public class ActivityVideoDownloaderWA extends ActivityAppBase {
    /**
     * Static, so the value belongs to the class rather than this instance, and each later launch
     * of this screen overwrites it.
     */
    public static String type;
    public static String statusPath;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wa);
        // Matching is case-insensitive, so "WA", "wa" and "Wa" all pick the same path. Any value
        // that is not listed falls to the last branch, which gives the same path as "wa".
        type = getIntent().getStringExtra("type");
        if (type.equalsIgnoreCase("wa")) {
            statusPath = "/WhatsApp/Media/.Statuses";
        } else if (type.equalsIgnoreCase("gb")) {
            statusPath = "/GWAActivity/Media/.Statuses";
        } else if (type.equalsIgnoreCase("bu")) {
            statusPath = "/WhatsApp Business/Media/.Statuses";
        } else if (type.equalsIgnoreCase("pa")) {
            statusPath = "/parallel_intl/0/WhatsApp/Media/.Statuses";
        } else {
            statusPath = "/WhatsApp/Media/.Statuses";
        }

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Image "));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Video "));
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, which is two here, so adding or removing a tab
        // above changes how many pages the adapter reports.
        viewPager.setAdapter(new Adapter_WA(this, getSupportFragmentManager(), this.tabLayout.getTabCount()));

        // This listener moves the tab strip when the page is swiped. The listener below does the
        // reverse and moves the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                ActivityVideoDownloaderWA.this.viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        loadAdView(this, findViewById(R.id.banner));
    }
}
