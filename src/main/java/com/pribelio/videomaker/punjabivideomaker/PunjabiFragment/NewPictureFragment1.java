/*
 * Returns the grid from StatusAdapter.createView, which lowercases names before matching, so
 * ".JPG" and ".PNG" files are listed too; each tap copies the picture to the app folder.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pribelio.videomaker.punjabivideomaker.PunjabiAdapter.StatusAdapter;

/**
 * Status saver's image tab.
 */
public class NewPictureFragment1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return StatusAdapter.createView(inflater, container, ".jpg", ".png", ".jpeg");
    }
}
