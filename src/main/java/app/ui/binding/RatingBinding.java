/*
 * Holds the rating dialog's views; the constructor stores them as given, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The rating dialog: five stars, the status picture and text, rate and later. */
public final class RatingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnExit;
    public final TextView btnRate;
    /**
     * img5Star comes before imgStar1 among the star arguments, so a star array built in field
     * order puts it first; StarClickHandler fills every star up to the tapped index in array
     * order.
     */
    public final ImageView img5Star;
    public final ImageView imgStar1;
    public final ImageView imgStar2;
    public final ImageView imgStar3;
    public final ImageView imgStar4;
    public final ImageView ivStatus;
    public final TextView txtStatus;

    /**
     * Six ImageView arguments follow each other (img5Star, imgStar1 to imgStar4, ivStatus), so a
     * swapped pair compiles and wires the wrong star.
     */
    public RatingBinding(ConstraintLayout root, TextView btnExit, TextView btnRate, ImageView img5Star,
            ImageView imgStar1, ImageView imgStar2, ImageView imgStar3, ImageView imgStar4, ImageView ivStatus,
            TextView txtStatus) {
        this.root = root;
        this.btnExit = btnExit;
        this.btnRate = btnRate;
        this.img5Star = img5Star;
        this.imgStar1 = imgStar1;
        this.imgStar2 = imgStar2;
        this.imgStar3 = imgStar3;
        this.imgStar4 = imgStar4;
        this.ivStatus = ivStatus;
        this.txtStatus = txtStatus;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
