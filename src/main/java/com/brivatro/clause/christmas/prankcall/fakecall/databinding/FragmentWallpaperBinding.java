/*
 * Inflates the wallpaper fragment's layout and wraps its root and grid list in typed fields.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.View;
import android.view.LayoutInflater;
import com.brivatro.clause.christmas.prankcall.fakecall.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The wallpaper grid, fragment_wallpaper. */
public final class FragmentWallpaperBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rcWallpaper;

    public FragmentWallpaperBinding(ConstraintLayout root, RecyclerView rcWallpaper) {
        this.root = root;
        this.rcWallpaper = rcWallpaper;
    }

    public static FragmentWallpaperBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the layout width and height set on the XML root are dropped
        // until a container adds the view with its own parameters.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_wallpaper, null, false);
        // findViewById returns null when rcWallpaper is absent, and a view of another type under
        // that id throws ClassCastException.
        return new FragmentWallpaperBinding(root, root.findViewById(R.id.rcWallpaper));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
