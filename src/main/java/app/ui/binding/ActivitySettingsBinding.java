/*
 * Holds the settings screen's views; the constructor keeps its seven arguments as given, and
 * getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The settings screen: the call-effect toggles, the option rows, my videos and the banner. */
public final class ActivitySettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageButton btnSettings;
    public final ConstraintLayout btnMyVideo;
    /**
     * Two RecyclerViews sit side by side, so each needs its own adapter and layout manager; a
     * RecyclerView with no layout manager shows no items.
     */
    public final RecyclerView settingsRecycler;
    public final RecyclerView hardwareRecycler;
    public final View shimmer;

    /**
     * settingsRecycler comes before hardwareRecycler, and because their types match, swapping them
     * compiles and silently exchanges the two lists.
     */
    public ActivitySettingsBinding(ConstraintLayout root, FrameLayout adContainer, ImageButton btnSettings,
            ConstraintLayout btnMyVideo, RecyclerView settingsRecycler, RecyclerView hardwareRecycler, View shimmer) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnSettings = btnSettings;
        this.btnMyVideo = btnMyVideo;
        this.settingsRecycler = settingsRecycler;
        this.hardwareRecycler = hardwareRecycler;
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
