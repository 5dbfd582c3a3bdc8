/*
 * Holds the recorded-call player screen's views; the constructor stores its sixteen arguments
 * unchanged, and getRoot returns the top ConstraintLayout. No playback happens here: it only
 * exposes the Media3 PlayerView and the controls around it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.slider.Slider;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** The recorded-call player: playback, volume, previous and next, share, delete and the time line. */
public final class ActivityMyVideoDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final ImageButton btnNext;
    public final ImageButton btnPlayPause;
    public final ImageButton btnPrevious;
    public final ImageButton btnToggleVolume;
    /**
     * llControl and llControlVideo are both ConstraintLayouts passed side by side, so their order
     * in the constructor call decides which is which.
     */
    public final ConstraintLayout llControl;
    public final ConstraintLayout llControlVideo;
    public final LinearLayoutCompat llDelete;
    public final LinearLayoutCompat llShare;
    /**
     * A CircularProgressBar from the circularprogressbar library, not an android ProgressBar, so
     * progress is set through that library's own methods.
     */
    public final CircularProgressBar pbLoading;
    /**
     * A Media3 PlayerView renders whatever Player is attached to it through setPlayer; until one
     * is set it shows nothing.
     */
    public final PlayerView playerView;
    /**
     * A Material Slider works in floats between its valueFrom and valueTo, so volume code has to
     * convert to and from that range.
     */
    public final Slider seekBarVolume;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvTimeRunning;

    public ActivityMyVideoDetailBinding(ConstraintLayout root, ImageButton btnBack, ImageButton btnNext,
            ImageButton btnPlayPause, ImageButton btnPrevious, ImageButton btnToggleVolume,
            ConstraintLayout llControl, ConstraintLayout llControlVideo, LinearLayoutCompat llDelete,
            LinearLayoutCompat llShare, CircularProgressBar pbLoading, PlayerView playerView, Slider seekBarVolume,
            TextView tvDuration, TextView tvName, TextView tvTimeRunning) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnPlayPause = btnPlayPause;
        this.btnPrevious = btnPrevious;
        this.btnToggleVolume = btnToggleVolume;
        this.llControl = llControl;
        this.llControlVideo = llControlVideo;
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.pbLoading = pbLoading;
        this.playerView = playerView;
        this.seekBarVolume = seekBarVolume;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvTimeRunning = tvTimeRunning;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
