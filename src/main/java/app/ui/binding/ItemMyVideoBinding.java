/*
 * Holds the views of one recorded-call row, storing them as given; getRoot returns the row's
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** One recorded call in the list: its picture, name, date and the selection mark. */
public final class ItemMyVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgVideo;
    /**
     * ivSelect is an AppCompatImageView, a subclass of ImageView, so ImageView calls such as
     * setImageResource work on it directly.
     */
    public final AppCompatImageView ivSelect;
    public final TextView tvDescription;
    public final TextView tvName;

    /**
     * tvDescription comes before tvName among the TextView arguments, and swapping them still
     * compiles.
     */
    public ItemMyVideoBinding(ConstraintLayout root, ImageView imgVideo, AppCompatImageView ivSelect,
            TextView tvDescription, TextView tvName) {
        this.root = root;
        this.imgVideo = imgVideo;
        this.ivSelect = ivSelect;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
