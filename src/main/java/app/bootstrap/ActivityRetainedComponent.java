/*
 * Acts as Hilt's activity-retained component. It keeps the singleton component, hands out builders
 * for activity components, and serves one retained lifecycle object for as long as this instance
 * lives.
 */
package app.bootstrap;

/**
 * Retained component that holds the singleton component. Its provider wraps a SingletonProvider,
 * which builds a new RetainedLifecycleImpl per get(); DoubleCheck keeps the first.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    public final ActivityRetainedComponent self = this;
    public final SingletonComponent applicationComponent;
    public javax.inject.Provider<Object> provider;

    public ActivityRetainedComponent(SingletonComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

        this.provider = dagger.internal.DoubleCheck.provider(new SingletonProvider());
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a fresh builder carrying both the singleton component and this
        // retained component, so every activity component built from it shares them.
        return new app.builders.ActivityComponentBuilder(applicationComponent, this);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped provider only yields RetainedLifecycleImpl, and
        // repeated calls return that same object.
        return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
    }
}
