package app.builders;

import android.app.Service;
import app.bootstrap.ServiceComponent;
import app.bootstrap.SingletonComponent;

/** Builds the component that the wallpaper services inject from. */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ServiceComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceComponent(singletonComponent);
    }
}
