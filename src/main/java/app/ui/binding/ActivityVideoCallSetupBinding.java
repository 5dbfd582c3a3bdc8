/*
 * Holds the call set-up screen's views, including a nested LayoutLoadingBinding for the download
 * progress; the constructor stores its twelve arguments as given, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** The call set-up: the preview, the delay, video call, voice call, back and the banner. */
public final class ActivityVideoCallSetupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout layoutBanner;
    public final ImageButton btnBack;
    /**
     * btnDone and btnCall are both AppCompatButtons and sit next to each other in the constructor,
     * so their order decides which tap goes where.
     */
    public final AppCompatButton btnDone;
    public final AppCompatButton btnCall;
    /**
     * This is a whole binding, not a view: its own getRoot gives the loading layout, and its
     * progress bar is reached as layoutLoading.pbLoading, separate from the pbLoading field
     * declared here.
     */
    public final LayoutLoadingBinding layoutLoading;
    public final CircularProgressBar pbLoading;
    public final PlayerView playerView;
    public final View shimmer;
    /**
     * An android Spinner, so its choices come from the adapter set on it, and the selection is
     * read by position or item.
     */
    public final Spinner spinnerDelay;
    public final TextView tvVideoName;
    public final TextView tvTitle;

    public ActivityVideoCallSetupBinding(ConstraintLayout root, FrameLayout layoutBanner, ImageButton btnBack,
            AppCompatButton btnDone, AppCompatButton btnCall, LayoutLoadingBinding layoutLoading,
            CircularProgressBar pbLoading, PlayerView playerView, View shimmer, Spinner spinnerDelay,
            TextView tvVideoName, TextView tvTitle) {
        this.root = root;
        this.layoutBanner = layoutBanner;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.btnCall = btnCall;
        this.layoutLoading = layoutLoading;
        this.pbLoading = pbLoading;
        this.playerView = playerView;
        this.shimmer = shimmer;
        this.spinnerDelay = spinnerDelay;
        this.tvVideoName = tvVideoName;
        this.tvTitle = tvTitle;
    }

    /** The preview is the player itself. */
    public PlayerView getLayoutPreview() {
        // Returns the same object as playerView, so anything done through either name affects one
        // view.
        return playerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
