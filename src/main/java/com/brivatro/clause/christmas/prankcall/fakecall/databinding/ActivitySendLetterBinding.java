/*
 * Gives the letter screen typed fields for its views. Ten are passed in and stored unchecked;
 * btnNext is the one field this class looks up itself, by searching the root tree once during
 * construction.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** The letter screen: the five letter designs, the wish, music, send and the sample view. */
public final class ActivitySendLetterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnSkip;
    public final TextView btnPreview;
    public final AppCompatButton btnSend;
    public final ImageButton btnMusic;
    public final ConstraintLayout lytMain;
    public final LinearLayout lytSample;
    public final Spinner spinner;
    public final RelativeLayout toolbar;
    public final ViewPager2 viewPager;
    /** Send: looked up here, as the inflater checks it but does not pass it on. */
    public final ImageButton btnNext;

    /**
     * root must not be null, since the lookup below would throw NullPointerException; the other
     * arguments may be null and are kept as given.
     */
    public ActivitySendLetterBinding(ConstraintLayout root, ImageButton btnSkip, TextView btnPreview,
            AppCompatButton btnSend, ImageButton btnMusic, ConstraintLayout lytMain, LinearLayout lytSample,
            Spinner spinner, RelativeLayout toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.btnSkip = btnSkip;
        this.btnPreview = btnPreview;
        this.btnSend = btnSend;
        this.btnMusic = btnMusic;
        this.lytMain = lytMain;
        this.lytSample = lytSample;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        // findViewById checks root and all its descendants and returns null when none has this id,
        // so btnNext can be null; a view added to the tree later is not found.
        this.btnNext = root.findViewById(com.brivatro.clause.christmas.prankcall.fakecall.R.id.btn_next);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
