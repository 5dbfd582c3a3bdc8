package app.bootstrap;

import app.dialog.ActionDialog;
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;

/**
 * Holds an ActionDialog together with a MainActivity. Both fields are final.
 */
public final class ActivityBinding {
    public final ActionDialog component;
    public final MainActivity activity;

    public ActivityBinding(ActionDialog component, MainActivity activity) {
        this.component = component;
        this.activity = activity;
    }
}
