/*
 * Wraps the inflated ad-item layout. Its root ConstraintLayout is kept twice, as root and as
 * layoutRoot, next to the ad frame and the RelativeLayout around it. inflate checks the two child
 * views in order and builds the binding, and the getters hand out the kept views.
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

public final class AdsItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layoutRoot;
    public final FrameLayout nativeAdsFrame;
    public final RelativeLayout rl_native;

    public AdsItemBinding(
            ConstraintLayout root,
            ConstraintLayout layoutRoot,
            FrameLayout native_ads,
            RelativeLayout rl_native
    ) {
        this.root = root;
        this.layoutRoot = layoutRoot;
        this.nativeAdsFrame = native_ads;
        this.rl_native = rl_native;
    }

    public static AdsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ads, parent, false);
        // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
        // ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) root;
        // id tracks the view currently being looked up, native_ads and then rl_native, so the
        // exception below names the first lookup that gave null.
        int id = R.id.native_ads;
        FrameLayout native_ads = (FrameLayout) ViewBinder.findChildView(R.id.native_ads, root);
        if (native_ads != null) {
            id = R.id.rl_native;
            RelativeLayout rl_native = (RelativeLayout) ViewBinder.findChildView(R.id.rl_native, root);
            if (rl_native != null) {
                return new AdsItemBinding(layout, layout, native_ads, rl_native);
            }
        }
        // Reached when either lookup gave null. For example, a null native_ads leaves id at
        // R.id.native_ads, so the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final ConstraintLayout getLayoutAds() {
        return layoutRoot;
    }

    public final RelativeLayout getRlNative() {
        return rl_native;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
