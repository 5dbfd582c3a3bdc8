/*
 * Receives token results for an AppCheckTokenProvider and forwards each token to that provider's
 * current listener.
 */
package app.appcheck;

import app.concurrent.ValueListener;
import app.log.Logger;
import app.token.TokenResult;

public final class TokenReceiver {
    public final AppCheckTokenProvider provider;

    public TokenReceiver(AppCheckTokenProvider appCheckTokenProvider) {
        this.provider = appCheckTokenProvider;
    }

    public final void onTokenResult(TokenResult result) {
        AppCheckTokenProvider appCheckTokenProvider = this.provider;
        // Locks the provider, the same monitor G0 uses, so a listener set by G0 is seen here.
        synchronized (appCheckTokenProvider) {
            // An error is logged at level 2 but does not stop delivery, and result.token is still
            // passed on.
            if (result.error != null) {
                Logger.log(2, "FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + result.error);
            }
            ValueListener listener = appCheckTokenProvider.listener;
            // Results that arrive before any listener is registered are dropped.
            if (listener != null) {
                listener.onValue(result.token);
            }
        }
    }
}
