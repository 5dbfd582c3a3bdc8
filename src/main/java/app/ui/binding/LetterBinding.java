/*
 * Holds one letter design's editable text and root; the constructor stores all three values as
 * given.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivatro.clause.christmas.prankcall.fakecall.utils.LineEditText;

/** One letter design: the letter's text. */
public final class LetterBinding implements ViewBinding {
    /**
     * variant is stored unchecked, so any int is accepted; which designs exist is decided by
     * whoever builds the binding.
     */
    public final int variant;
    public final LineEditText edtDescription;
    public final ConstraintLayout root;

    public LetterBinding(int variant, LineEditText edtDescription, ConstraintLayout root) {
        this.variant = variant;
        this.edtDescription = edtDescription;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
