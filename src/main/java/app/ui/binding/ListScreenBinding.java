/*
 * Pairs a screen's root ConstraintLayout with its RecyclerView list. Both come in through the
 * constructor, and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;

    public ListScreenBinding(
            ConstraintLayout root,
            RecyclerView list
    ) {
        this.root = root;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
