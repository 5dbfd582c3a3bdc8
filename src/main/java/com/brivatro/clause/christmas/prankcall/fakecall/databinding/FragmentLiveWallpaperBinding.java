/*
 * Gives the live wallpaper fragment typed access to its root and its one grid list, with getList
 * as a second name for that same list.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The live wallpaper grid, fragment_live_wallpaper. */
public final class FragmentLiveWallpaperBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rcLiveWallpaper;

    /**
     * Stores both as given; neither is checked for null.
     */
    public FragmentLiveWallpaperBinding(ConstraintLayout root, RecyclerView rcLiveWallpaper) {
        this.root = root;
        this.rcLiveWallpaper = rcLiveWallpaper;
    }

    /** The fragment's name for the grid. */
    public RecyclerView getList() {
        return rcLiveWallpaper;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
