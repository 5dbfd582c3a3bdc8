package app.videocall;

import app.bootstrap.HiltActivityWrapper;
import app.dialog.ActionDialog;
import app.dialog.DialogPayload;
import app.ui.BaseActivity;

public final class AdapterBinding implements DialogPayload {
    public final int mode;
    public final BaseActivity activity;
    public final ActionDialog dialog;

    /**
     * Only stores its arguments; the BaseActivity is kept as a HiltActivityWrapper.
     */
    public AdapterBinding(ActionDialog actionDialog, BaseActivity baseActivity, int i) {
        this.mode = i;
        this.dialog = actionDialog;
        this.activity = baseActivity;
    }
}
