/*
 * Holds the language screen's views and can build itself: inflate creates activity_language and
 * looks up each child by id through ViewBinder, while the constructor only stores what it
 * receives. getRoot returns root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatro.clause.christmas.prankcall.fakecall.R;

import util.ViewBinder;

/** The language screen of the settings: back, done, the language list and the native-ad slot. */
public final class LanguageSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnBack;
    public final ImageView btnDone;
    public final FrameLayout nativeAds;
    public final RelativeLayout rlNative;
    public final RecyclerView rvLanguage;

    public LanguageSettingBinding(
            ConstraintLayout root,
            ImageView btnBack,
            ImageView btnDone,
            FrameLayout nativeAds,
            RelativeLayout rlNative,
            RecyclerView rvLanguage
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.nativeAds = nativeAds;
        this.rlNative = rlNative;
        this.rvLanguage = rvLanguage;
    }

    /**
     * Inflating with a null parent and attachToRoot false leaves the view detached, so the caller
     * must add it, for example with setContentView. The root's layout_ attributes from XML are
     * also not applied as LayoutParams.
     */
    public static LanguageSettingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_language, null, false);
        // Each lookup passes the id first and root second; the root cast throws ClassCastException
        // if the top view of activity_language is not a ConstraintLayout.
        return new LanguageSettingBinding((ConstraintLayout) root, (ImageView) ViewBinder.findChildViewById(R.id.btnBack, root),
                (ImageView) ViewBinder.findChildViewById(R.id.btnDone, root), (FrameLayout) ViewBinder.findChildViewById(R.id.nativeAds, root),
                (RelativeLayout) ViewBinder.findChildViewById(R.id.rlNative, root), (RecyclerView) ViewBinder.findChildViewById(R.id.rvLanguage, root));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
