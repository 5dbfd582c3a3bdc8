/*
 * Holds the video creator screen's views; its top view is named layoutContent rather than root,
 * and getRoot returns that ConstraintLayout. The constructor stores its fourteen arguments
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/** The video creator: the picture, the video, its name and length, create and the banner. */
public final class CreateNewVideoBinding implements ViewBinding {
    public final ConstraintLayout layoutContent;
    public final FrameLayout banner;
    public final ImageButton ivBack;
    public final AppCompatButton btnCreate;
    /**
     * edtName is an EditText, so its text is read with getText and can be empty; nothing here
     * checks it.
     */
    public final EditText edtName;
    /**
     * Despite its layout prefix, layoutName is a CircleImageView, so it takes image calls rather
     * than acting as a container.
     */
    public final CircleImageView layoutName;
    public final ImageView imgVideo;
    public final ConstraintLayout layoutTime;
    public final LinearLayout layoutVideo;
    /**
     * Typed as plain View, so only generic calls such as setVisibility work on it without a cast.
     */
    public final View shimmer;
    public final TextView tvChangeVideo;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvSelectVideo;

    /**
     * The last four arguments are all TextViews (tvChangeVideo, tvTime, tvTitle, tvSelectVideo),
     * so a swapped pair compiles and binds the wrong text.
     */
    public CreateNewVideoBinding(ConstraintLayout layoutContent, FrameLayout banner, ImageButton ivBack,
            AppCompatButton btnCreate, EditText edtName, CircleImageView layoutName, ImageView imgVideo,
            ConstraintLayout layoutTime, LinearLayout layoutVideo, View shimmer, TextView tvChangeVideo,
            TextView tvTime, TextView tvTitle, TextView tvSelectVideo) {
        this.layoutContent = layoutContent;
        this.banner = banner;
        this.ivBack = ivBack;
        this.btnCreate = btnCreate;
        this.edtName = edtName;
        this.layoutName = layoutName;
        this.imgVideo = imgVideo;
        this.layoutTime = layoutTime;
        this.layoutVideo = layoutVideo;
        this.shimmer = shimmer;
        this.tvChangeVideo = tvChangeVideo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvSelectVideo = tvSelectVideo;
    }

    @Override
    public View getRoot() {
        return layoutContent;
    }
}
