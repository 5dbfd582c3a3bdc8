package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list row's views, where the row's root can be a RelativeLayout, a LinearLayout or a
 * ConstraintLayout, chosen by variant. The first constructor takes the variant and a ViewGroup as
 * the subheading. The second fixes variant at 0 for a RelativeLayout row with a ProgressBar and a
 * TextView subheading.
 */
public final class ListItemBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and so the root's type.
    public final int variant;
    public final ViewGroup root;
    public final ImageView itemImageView;
    /**
     * Typed as View so it can hold either the ImageView from the first constructor or the
     * ProgressBar from the second.
     */
    public final View itemLoader;
    public final View itemSubheadingTextView;
    public final TextView itemNameTextView;

    public ListItemBinding(
            ViewGroup root,
            ImageView itemImageView,
            ImageView itemLoader,
            ViewGroup itemSubheadingTextView,
            TextView itemNameTextView,
            int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.itemImageView = itemImageView;
        this.itemLoader = itemLoader;
        this.itemSubheadingTextView = itemSubheadingTextView;
        this.itemNameTextView = itemNameTextView;
    }

    public final ImageView getImage() {
        return itemImageView;
    }

    /**
     * Returns itemLoader, not a separate view.
     */
    public final View getIvSelect() {
        return itemLoader;
    }

    public final TextView getTitle() {
        return itemNameTextView;
    }

    public final ViewGroup getContainer() {
        return root;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.root;
        // Casts root to the type that variant names: 0 gives RelativeLayout, 1 gives LinearLayout,
        // and any other value gives ConstraintLayout. A root of a different type throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return (RelativeLayout) root;
            case 1:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public ListItemBinding(
            RelativeLayout root,
            ImageView itemImageView,
            ProgressBar itemLoader,
            TextView itemNameTextView,
            TextView itemSubheadingTextView
    ) {
        // Fixed at 0 so that getRoot casts root back to the RelativeLayout passed in here.
        this.variant = 0;
        this.root = root;
        this.itemImageView = itemImageView;
        this.itemLoader = itemLoader;
        this.itemNameTextView = itemNameTextView;
        this.itemSubheadingTextView = itemSubheadingTextView;
    }
}
