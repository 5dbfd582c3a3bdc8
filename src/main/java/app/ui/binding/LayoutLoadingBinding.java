/*
 * Holds the loading overlay's views; the constructor stores them as given, and getRoot returns
 * root.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** The download progress shown while a call video loads. */
public final class LayoutLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * layoutLoad is a ConstraintLayout like root, so passing the two in the wrong order compiles
     * but points visibility changes at the wrong layout.
     */
    public final ConstraintLayout layoutLoad;
    public final CircularProgressBar pbLoading;

    public LayoutLoadingBinding(ConstraintLayout root, ConstraintLayout layoutLoad, CircularProgressBar pbLoading) {
        this.root = root;
        this.layoutLoad = layoutLoad;
        this.pbLoading = pbLoading;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
