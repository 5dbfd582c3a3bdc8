/*
 * Holds a provider that may be supplied later and collects handlers until then. The UNAVAILABLE
 * sentinel marks the state where no provider has been supplied. whenAvailable calls the handler at
 * once if a real provider is present; otherwise it chains the handler onto the stored one. get
 * delegates to whatever provider is current.
 */
package app.component;

import app.callback.IndexedCallback;
import app.chain.ChainedCallback;
import app.inject.Deferred;
import app.inject.DeferredHandler;
import app.inject.Provider;

public final class DeferredProvider implements Provider, Deferred {
    public static final IndexedCallback INITIAL_HANDLER = new IndexedCallback(16);
    // Marks that no provider has been supplied yet.
    public static final IndexedProvider UNAVAILABLE = new IndexedProvider(1);
    public DeferredHandler handler;
    public volatile Provider provider;

    public DeferredProvider(IndexedCallback handler, Provider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    public final void whenAvailable(DeferredHandler handler) {
        // Lock-free fast path on the volatile field: if a provider is already set, the handler
        // runs on the caller's thread.
        Provider provider = this.provider;
        IndexedProvider unavailable = UNAVAILABLE;
        if (provider != unavailable) {
            handler.handle(provider);
            return;
        }
        Provider current;
        Provider available;
        // Checks again under the lock because the provider may have been set between the first
        // read and this point.
        synchronized (this) {
            current = this.provider;
            if (current != unavailable) {
                available = current;
            } else {
                DeferredHandler previous = this.handler;
                // Nests the previous handler and the new one in a ChainedCallback, so each waiting
                // registration adds one level.
                this.handler = new ChainedCallback(5, previous, handler);
                available = null;
            }
        }
        // The handler is called outside the lock.
        if (available != null) {
            handler.handle(current);
        }
    }

    public final Object get() {
        // While the provider is still UNAVAILABLE, this call goes to the sentinel's own get.
        return this.provider.get();
    }
}
