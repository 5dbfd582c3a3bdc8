/*
 * Supplies App Check tokens to a listener and on request. The constructor registers an
 * OwnerCallback on the deferred dependency, and appCheck stays null until it is set; while it is
 * null, K fails with UnavailableException. X sets a one-shot flag so the next K asks for a
 * refreshed token, and K clears that flag. Tokens pushed through tokenReceiver reach listener
 * under this object's lock, the same monitor G0 takes.
 */
package app.appcheck;

import com.facebook.internal.k_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.appcheckapi.AppCheck;
import app.component.DeferredProvider;
import app.concurrent.ExecutorHolder;
import app.concurrent.ValueListener;
import app.continuation.IndexedContinuation;
import app.dispatch.OwnerCallback;
import app.inject.Deferred;
import app.timestamp.UnavailableException;
import app.token.DefaultAppCheck;
import app.token.TokenContinuation;

public final class AppCheckTokenProvider extends k_2 {
    public final TokenReceiver tokenReceiver = new TokenReceiver(this);
    public AppCheck appCheck;
    public boolean forceRefresh;
    public ValueListener listener;

    public AppCheckTokenProvider(Deferred deferred) {
        OwnerCallback callback = new OwnerCallback(this, 20);
        ((DeferredProvider) deferred).whenAvailable(callback);
    }

    public final synchronized void G0(ValueListener listener) {
        this.listener = listener;
    }

    public final synchronized Task K() {
        Task continueWithTask;
        AppCheck appCheck = this.appCheck;
        if (appCheck == null) {
            return Tasks.forException(new UnavailableException("AppCheck is not available"));
        }
        // The flag is read and cleared inside one synchronized call, so after X only the next K
        // passes refresh as true and later calls pass false.
        boolean refresh = this.forceRefresh;
        DefaultAppCheck defaultAppCheck = (DefaultAppCheck) appCheck;
        // The token continuation runs on the token object's own executor and is chained onto its
        // current tokenTask.
        continueWithTask = defaultAppCheck.tokenTask.continueWithTask(defaultAppCheck.executor, new TokenContinuation(defaultAppCheck, refresh));
        this.forceRefresh = false;
        // A second continuation then runs on the shared executor from ExecutorHolder.
        return continueWithTask.continueWithTask(ExecutorHolder.executor, new IndexedContinuation(0));
    }

    public final synchronized void X() {
        this.forceRefresh = true;
    }
}
