/*
 * get() does no caching: each call builds a new SingletonComponent whose ApplicationContextModule
 * wraps application. A single shared component therefore depends on get() being called once.
 */
package suppliers;

import android.app.Application;
import app.bootstrap.SingletonComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Supplies the application's singleton component, built once by ApplicationComponentManager. */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Application application;
    public final int id;

    public AppComponentSupplier(Application application, int id) {
        this.application = application;
        this.id = id;
    }

    @Override
    public Object get() {
        return new SingletonComponent(new ApplicationContextModule(application));
    }
}
