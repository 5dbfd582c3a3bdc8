/*
 * Holds the splash screen's views; unlike most of these bindings, its root is a RelativeLayout,
 * which getRoot returns as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The splash screen's views, as ActivitySplashInflater looks them up. */
public final class ActivitySplashBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView icLogo;
    /**
     * loadFile is a standard ProgressBar, so whether it spins or shows a level depends on its
     * indeterminate setting.
     */
    public final ProgressBar loadFile;
    public final TextView tvLoadAds;
    public final TextView tvLogo;

    public ActivitySplashBinding(RelativeLayout root, ImageView icLogo, ProgressBar loadFile, TextView tvLoadAds, TextView tvLogo) {
        this.root = root;
        this.icLogo = icLogo;
        this.loadFile = loadFile;
        this.tvLoadAds = tvLoadAds;
        this.tvLogo = tvLogo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
