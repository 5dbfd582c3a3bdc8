package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds the onboarding screen's views. The constructor stores the references as given, with no
 * lookup or null check, so callers must pass views from the same inflated tree.
 */
public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adsFrame;
    public final DotsIndicator dotsIndicator;
    public final RelativeLayout header;
    public final TextView headerTitle;
    public final ViewPager onboardViewPager;

    public OnboardingBinding(
            ConstraintLayout root,
            FrameLayout adsFrame,
            DotsIndicator dotsIndicator,
            RelativeLayout header,
            TextView headerTitle,
            ViewPager onboardViewPager
    ) {
        this.root = root;
        this.adsFrame = adsFrame;
        this.dotsIndicator = dotsIndicator;
        this.header = header;
        this.headerTitle = headerTitle;
        this.onboardViewPager = onboardViewPager;
    }

    /**
     * Returns the ConstraintLayout root of the onboarding layout.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
