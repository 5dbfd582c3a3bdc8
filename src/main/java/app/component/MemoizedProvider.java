/*
 * Wraps a provider so its value is computed at most once and then shared by all callers.
 */
package app.component;

import app.inject.Provider;

public final class MemoizedProvider implements Provider {
    /**
     * A private sentinel, so a null result from the wrapped provider still counts as computed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    public MemoizedProvider(Provider provider) {
        this.provider = provider;
    }

    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Double-checked locking: the wrapped provider is queried once and then released.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    this.instance = result;
                    // Releases the wrapped provider for collection; it is never read again because
                    // instance no longer holds UNINITIALIZED.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
