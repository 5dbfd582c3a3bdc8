package app.bootstrap;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Builds a new RetainedLifecycleImpl on every call and keeps no state of its own.
 */
public final class SingletonProvider implements javax.inject.Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
