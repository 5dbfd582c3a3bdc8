/*
 * Gathers the values of a set of providers into one set and resolves them lazily on the first get.
 * On that call, values is created and then filled by resolveProviders, which clears providers
 * afterward. Later calls return a read-only view of the same set.
 */
package app.component;

import app.inject.Provider;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SetProvider implements Provider {
    public volatile Set values = null;
    public volatile Set providers;

    public SetProvider(Collection collection) {
        // Because the backing store is a set, duplicate providers collapse into one entry.
        Set newSetFromMap = Collections.newSetFromMap(new ConcurrentHashMap());
        this.providers = newSetFromMap;
        newSetFromMap.addAll(collection);
    }

    public final synchronized void resolveProviders() {
        for (Provider provider : (Set<Provider>) this.providers) {
            this.values.add(provider.get());
        }
        this.providers = null;
    }

    public final Object get() {
        Set set = this.values;
        if (set == null) {
            synchronized (this) {
                set = this.values;
                // Checked again under the lock, so only one thread resolves the providers.
                if (set == null) {
                    // values is assigned before resolution so that resolveProviders has a set to
                    // add into.
                    this.values = Collections.newSetFromMap(new ConcurrentHashMap());
                    resolveProviders();
                }
            }
        }
        // Returns a read-only view over the live concurrent set, not a copy of it.
        return Collections.unmodifiableSet(this.values);
    }
}
