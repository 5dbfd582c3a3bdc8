/*
 * Wraps the wallpaper ad-item layout: the root ConstraintLayout, the frame for the ad and the
 * RelativeLayout around it. inflate finds both children, fails on the first one that comes back
 * null, and sets variant to 0. getRoot and getRootLayout both return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatro.clause.christmas.prankcall.fakecall.R;

import util.ViewBinder;

public final class AdsWallpaperBinding implements ViewBinding {
    // Selects which layout this shared binding wraps.
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Held as a plain View; getNativeAds casts it back to FrameLayout, which holds for bindings
     * made by inflate.
     */
    public final View nativeAdsFrame;
    public final View rootLayoutNative;

    public AdsWallpaperBinding(
            ConstraintLayout root,
            View nativeAds,
            View rootLayoutNative,
            int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.nativeAdsFrame = nativeAds;
        this.rootLayoutNative = rootLayoutNative;
    }

    public static AdsWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ads_wallpaper, parent, false);
        int id = R.id.native_ads;
        FrameLayout native_ads = (FrameLayout) ViewBinder.findChildView(R.id.native_ads, root);
        if (native_ads != null) {
            // id is moved on before the second lookup, so the exception names whichever view came
            // back null.
            id = R.id.rl_native;
            RelativeLayout rl_native = (RelativeLayout) ViewBinder.findChildView(R.id.rl_native, root);
            if (rl_native != null) {
                // The root is cast to ConstraintLayout here, so a layout with another top type
                // throws ClassCastException.
                return new AdsWallpaperBinding((ConstraintLayout) root, native_ads, rl_native, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** The frame that the ad view is put into. */
    public final FrameLayout getNativeAds() {
        return (FrameLayout) this.nativeAdsFrame;
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        // Every variant value falls through to default, so the root is returned whatever variant
        // holds.
        switch (variant) {
            default:
                return root;
        }
    }
}
