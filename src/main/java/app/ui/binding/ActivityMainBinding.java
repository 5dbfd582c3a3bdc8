/*
 * Holds the home screen's views so callers reach them as fields instead of searching the tree. The
 * constructor only stores its arguments, so each field is exactly the view passed in, and getRoot
 * hands back the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The home screen: the four feature buttons, music and settings, the banner and the native ad. */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout banner;
    public final LinearLayout btnCall;
    public final LinearLayout btnChat;
    public final LinearLayout btnSendLetter;
    public final LinearLayout btnWallpaper;
    /**
     * Music and settings are ImageButtons, while the four feature entries are LinearLayouts, so
     * their click listeners attach to the containers.
     */
    public final ImageButton imgMusic;
    public final ImageButton imgSetting;
    public final FrameLayout nativeAds;
    public final RelativeLayout rlNative;
    /**
     * Typed as plain View, so only generic View calls such as setVisibility work on it without a
     * cast.
     */
    public final View shimmer;

    public ActivityMainBinding(ConstraintLayout root, FrameLayout banner, LinearLayout btnCall, LinearLayout btnChat,
            LinearLayout btnSendLetter, LinearLayout btnWallpaper, ImageButton imgMusic, ImageButton imgSetting,
            FrameLayout nativeAds, RelativeLayout rlNative, View shimmer) {
        this.root = root;
        this.banner = banner;
        this.btnCall = btnCall;
        this.btnChat = btnChat;
        this.btnSendLetter = btnSendLetter;
        this.btnWallpaper = btnWallpaper;
        this.imgMusic = imgMusic;
        this.imgSetting = imgSetting;
        this.nativeAds = nativeAds;
        this.rlNative = rlNative;
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
