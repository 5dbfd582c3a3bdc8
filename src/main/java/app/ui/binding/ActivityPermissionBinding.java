/*
 * Holds the permission screen's views; the constructor stores its fourteen arguments as given, and
 * getRoot returns the top ConstraintLayout. Each permission has a tappable ConstraintLayout row
 * and a separate ImageView that shows its state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The permission screen's rows, their state icons and the native-ad container. */
public final class ActivityPermissionBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The four rows are containers, so tap handling goes on the whole ConstraintLayout rather than
     * on a button inside it.
     */
    public final ConstraintLayout btnAllowCamera;
    public final ConstraintLayout btnAllowStorage;
    public final ConstraintLayout btnDrawOverlay;
    public final ConstraintLayout btnNotification;
    /**
     * The icons come in the order camera, overlay, notification, storage, unlike the rows' order
     * of camera, storage, overlay, notification, so matching a row to its icon by position gives
     * the wrong pair.
     */
    public final ImageView cameraIcon;
    public final ImageView overlayIcon;
    public final ImageView notificationIcon;
    public final ImageView storageIcon;
    public final FrameLayout nativeAds;
    public final RelativeLayout rlNative;
    public final TextView tvContinue;
    public final TextView tvCameraTitle;
    public final TextView tvStorageTitle;

    /**
     * All four rows and all four icons share a type, so a misordered argument here pairs a row
     * with another permission's icon without any error.
     */
    public ActivityPermissionBinding(ConstraintLayout root, ConstraintLayout btnAllowCamera, ConstraintLayout btnAllowStorage,
            ConstraintLayout btnDrawOverlay, ConstraintLayout btnNotification, ImageView cameraIcon, ImageView overlayIcon,
            ImageView notificationIcon, ImageView storageIcon, FrameLayout nativeAds, RelativeLayout rlNative,
            TextView tvContinue, TextView tvCameraTitle, TextView tvStorageTitle) {
        this.root = root;
        this.btnAllowCamera = btnAllowCamera;
        this.btnAllowStorage = btnAllowStorage;
        this.btnDrawOverlay = btnDrawOverlay;
        this.btnNotification = btnNotification;
        this.cameraIcon = cameraIcon;
        this.overlayIcon = overlayIcon;
        this.notificationIcon = notificationIcon;
        this.storageIcon = storageIcon;
        this.nativeAds = nativeAds;
        this.rlNative = rlNative;
        this.tvContinue = tvContinue;
        this.tvCameraTitle = tvCameraTitle;
        this.tvStorageTitle = tvStorageTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
