/*
 * Holds a card item's views, built outside this class: a ConstraintLayout root, two images and a
 * label, plus a variant number. getRoot returns the layout for any variant, since its switch has
 * only a default branch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    // Selects which layout this shared binding wraps.
    public final int variant;
    public final ConstraintLayout layout;
    /**
     * Set from the constructor's ivThumbnail argument. iconImage below comes from
     * ivCapsuleContainer and labelText from tvName.
     */
    public final ImageView previewImage;
    public final ImageView iconImage;
    public final TextView labelText;

    public ItemCardBinding(
            ConstraintLayout root,
            ImageView ivThumbnail,
            ImageView ivCapsuleContainer,
            TextView tvName,
            int variant
    ) {
        this.variant = variant;
        this.layout = root;
        this.previewImage = ivThumbnail;
        this.iconImage = ivCapsuleContainer;
        this.labelText = tvName;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.layout;
        switch (variant) {
            default:
                return root;
        }
    }
}
