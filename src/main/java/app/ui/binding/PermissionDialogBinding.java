/*
 * Holds the permission sheet's views and builds itself: inflate creates dialog_permission, and the
 * constructor finds every child inside the given root by id through ViewBinder. Each permission
 * has a switch row and a button row, both LinearLayouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brivatro.clause.christmas.prankcall.fakecall.R;

import util.ViewBinder;

/** The permission sheet: a row (switch and button) for each missing permission, and an ad slot. */
public final class PermissionDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnClose;
    public final FrameLayout frNativeAds;
    public final LinearLayout llButtonPermission;
    public final LinearLayout llSwitchRecorderCamera;
    public final LinearLayout llButtonRecorderCamera;
    public final LinearLayout llSwitchDrawOverlay;
    public final LinearLayout llButtonDrawOverlay;
    public final LinearLayout llSwitchStorage;
    public final LinearLayout llButtonStorage;

    /**
     * Only root is passed in, and all nine other fields come from lookups here, so a root from a
     * layout without these ids leaves them as whatever ViewBinder.findChildViewById reports for a
     * miss.
     */
    public PermissionDialogBinding(LinearLayout root) {
        this.root = root;
        // Each result is cast to the field's type, so a view of another type under that id throws
        // ClassCastException while the binding is built.
        btnClose = (ImageView) ViewBinder.findChildViewById(R.id.btnClose, root);
        frNativeAds = (FrameLayout) ViewBinder.findChildViewById(R.id.frNativeAds, root);
        llButtonPermission = (LinearLayout) ViewBinder.findChildViewById(R.id.llButtonPermission, root);
        llSwitchRecorderCamera = (LinearLayout) ViewBinder.findChildViewById(R.id.llSwitchRecorderCamera, root);
        llButtonRecorderCamera = (LinearLayout) ViewBinder.findChildViewById(R.id.llButtonRecorderCamera, root);
        llSwitchDrawOverlay = (LinearLayout) ViewBinder.findChildViewById(R.id.llSwitchDrawOverlay, root);
        llButtonDrawOverlay = (LinearLayout) ViewBinder.findChildViewById(R.id.llButtonDrawOverlay, root);
        llSwitchStorage = (LinearLayout) ViewBinder.findChildViewById(R.id.llSwitchStorage, root);
        llButtonStorage = (LinearLayout) ViewBinder.findChildViewById(R.id.llButtonStorage, root);
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must put the root
     * into the dialog itself.
     */
    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        return new PermissionDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_permission, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
