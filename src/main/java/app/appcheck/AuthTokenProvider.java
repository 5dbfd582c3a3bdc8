/*
 * Provides auth state that is always reported as User.UNAUTHENTICATED. K always fails with
 * UnavailableException. G0 stores the listener and pushes UNAUTHENTICATED to it at once. When the
 * deferred provider becomes available, onProviderAvailable runs under this object's lock, checks
 * the provided value and calls notifyChange.
 */
package app.appcheck;

import app.common.StringHelper;

import com.facebook.internal.k_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.component.DeferredProvider;
import app.concurrent.ValueListener;
import app.inject.Deferred;
import app.inject.DeferredHandler;
import app.inject.Provider;
import app.timestamp.UnavailableException;

public final class AuthTokenProvider extends k_2 {
    public ValueListener listener;
    /**
     * Incremented on every notifyChange, whether or not a listener is registered.
     */
    public int changeCount;

    public AuthTokenProvider(Deferred deferred) {
        DeferredHandler handler = provider -> onProviderAvailable(provider);
        DeferredProvider deferredProvider = (DeferredProvider) deferred;
        deferredProvider.whenAvailable(handler);
    }

    private void onProviderAvailable(Provider provider) {
        synchronized (this) {
            StringHelper.checkValue(provider.get());
            notifyChange();
            throw null;
        }
    }

    public final synchronized void G0(ValueListener listener) {
        this.listener = listener;
        refreshUser();
        listener.onValue(User.UNAUTHENTICATED);
    }

    public final synchronized Task K() {
        return Tasks.forException(new UnavailableException("auth is not available"));
    }

    public final synchronized void refreshUser() {
    }

    public final synchronized void notifyChange() {
        this.changeCount++;
        ValueListener listener = this.listener;
        // Before G0 sets a listener, a change is only counted and nothing is sent.
        if (listener != null) {
            refreshUser();
            listener.onValue(User.UNAUTHENTICATED);
        }
    }

    public final synchronized void X() {
    }
}
