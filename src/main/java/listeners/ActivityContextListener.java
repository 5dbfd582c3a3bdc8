/*
 * onContextAvailable ignores the context it is given and only calls injectActivity on the wrapper
 * passed to the constructor. One listener class therefore serves any screen built on
 * HiltActivityWrapper, and the fields are filled in once per activity creation.
 */
package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.bootstrap.HiltActivityWrapper;

/**
 * Injects the activity's fields as soon as its context is available, before onCreate runs the
 * BaseActivity setup hooks. id names the screen the listener was registered for.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivityWrapper<?> activity;
    public final int id;

    public ActivityContextListener(HiltActivityWrapper<?> activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
