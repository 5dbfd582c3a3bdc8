/*
 * Bundles an ActionDialog with a MainActivity in one immutable value; both references are fixed at
 * construction, and neither is checked for null.
 */
package app.bootstrap;

import app.dialog.ActionDialog;
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;

public final class WifiDialogPayload {
    public final ActionDialog dialog;
    public final MainActivity activity;

    public WifiDialogPayload(ActionDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
