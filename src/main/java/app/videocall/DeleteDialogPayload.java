/*
 * Bundles an action dialog, its activity and a mode number into one immutable value typed as
 * DialogPayload.
 */
package app.videocall;

import app.bootstrap.HiltActivityWrapper;
import app.dialog.ActionDialog;
import app.dialog.DialogPayload;
import app.ui.BaseActivity;

public final class DeleteDialogPayload implements DialogPayload {
    /**
     * Kept exactly as passed; the constructor checks no range.
     */
    public final int mode;
    public final BaseActivity activity;
    public final ActionDialog dialog;

    /**
     * Only stores its arguments; the BaseActivity is kept as a HiltActivityWrapper.
     */
    public DeleteDialogPayload(ActionDialog dialog, BaseActivity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }
}
