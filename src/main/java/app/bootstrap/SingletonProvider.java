package app.bootstrap;

import qj.g_2;

/**
 * Builds a new g_2 on every call and keeps no state of its own.
 */
public final class SingletonProvider implements gk.a_2 {
    @Override
    public final Object get() {
        return new g_2();
    }
}
