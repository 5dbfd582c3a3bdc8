/*
 * Holds the player control views of a layout built outside this class. These are a
 * ConstraintLayout root, an ads placeholder frame, four LinearLayout controls, the subtitle and
 * volume ImageButtons, a volume FrameLayout, the RelativeLayout of the controls and a plain View.
 * The constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adsPlaceholder;
    public final LinearLayout controlBackward;
    public final LinearLayout controlForward;
    public final LinearLayout controlPrevious;
    public final LinearLayout controlShuffle;
    public final ImageButton controlSubtitle;
    public final ImageButton controlVolume;
    public final FrameLayout controlsVol;
    public final RelativeLayout rlControls;
    /**
     * Typed as plain View, so callers get no subclass methods without a cast.
     */
    public final View viewControl;

    /**
     * Arguments follow the field order. Swapping two views of the same type, such as
     * controlForward and controlBackward, still compiles but wires the wrong view.
     */
    public PlayerControlsBinding(
            ConstraintLayout root,
            FrameLayout adsPlaceholder,
            LinearLayout controlBackward,
            LinearLayout controlForward,
            LinearLayout controlPrevious,
            LinearLayout controlShuffle,
            ImageButton controlSubtitle,
            ImageButton controlVolume,
            FrameLayout controlsVol,
            RelativeLayout rlControls,
            View viewControl
    ) {
        this.root = root;
        this.adsPlaceholder = adsPlaceholder;
        this.controlBackward = controlBackward;
        this.controlForward = controlForward;
        this.controlPrevious = controlPrevious;
        this.controlShuffle = controlShuffle;
        this.controlSubtitle = controlSubtitle;
        this.controlVolume = controlVolume;
        this.controlsVol = controlsVol;
        this.rlControls = rlControls;
        this.viewControl = viewControl;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
