/*
 * Gives the letter-sent screen typed fields for its six views; there is no inflate method here, so
 * whatever builds it passes views already found in the layout.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The letter-sent screen: back, thank you, home and the native-ad slot. */
public final class ActivitySendLetterSuccessBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnBack;
    public final ImageView btnHome;
    public final AppCompatButton btnThank;
    public final FrameLayout nativeAds;
    public final RelativeLayout rlNative;

    /**
     * Stores each argument as given without null checks; getRoot later returns this same root,
     * which the screen sets as its content.
     */
    public ActivitySendLetterSuccessBinding(ConstraintLayout root, ImageView btnBack, ImageView btnHome,
            AppCompatButton btnThank, FrameLayout nativeAds, RelativeLayout rlNative) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnThank = btnThank;
        this.nativeAds = nativeAds;
        this.rlNative = rlNative;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
