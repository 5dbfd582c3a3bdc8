/*
 * inflate turns the intro layout into this binding. It looks up each of the five child views by id
 * under the root, in the constructor's order, and casts each one to its type; getRoot then returns
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivatro.clause.christmas.prankcall.fakecall.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import util.ViewBinder;

/**
 * Holds the onboarding screen's views: the pages, their dots, Next and the native-ad area.
 */
public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frNativeAds;
    public final DotsIndicator dotsIndicator;
    public final RelativeLayout rlNative;
    public final TextView btnNext;
    public final ViewPager viewPager;

    public OnboardingBinding(
            ConstraintLayout root,
            FrameLayout frNativeAds,
            DotsIndicator dotsIndicator,
            RelativeLayout rlNative,
            TextView btnNext,
            ViewPager viewPager
    ) {
        this.root = root;
        this.frNativeAds = frNativeAds;
        this.dotsIndicator = dotsIndicator;
        this.rlNative = rlNative;
        this.btnNext = btnNext;
        this.viewPager = viewPager;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the returned root is attached to nothing. The caller must
        // add it itself, for example with setContentView.
        View root = inflater.inflate(R.layout.activity_intro, null, false);
        // Unlike the item bindings, this makes no null check: each lookup result is cast and
        // stored as it comes. A view of a different type throws ClassCastException.
        return new OnboardingBinding((ConstraintLayout) root, (FrameLayout) ViewBinder.findChildViewById(R.id.frNativeAds, root),
                (DotsIndicator) ViewBinder.findChildViewById(R.id.dotsIndicator, root), (RelativeLayout) ViewBinder.findChildViewById(R.id.rlNative, root),
                (TextView) ViewBinder.findChildViewById(R.id.btnNext, root), (ViewPager) ViewBinder.findChildViewById(R.id.viewPager, root));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
