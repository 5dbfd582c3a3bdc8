package app.bootstrap;

/**
 * Retained component that holds the singleton component. Its provider wraps a SingletonProvider,
 * which builds a new g_2 per get().
 */
public final class ActivityRetainedComponent implements nj.a_2, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, sj.a_2 {
    public final ActivityRetainedComponent self = this;
    public final SingletonComponent applicationComponent;
    public gk.a_2 provider;

    public ActivityRetainedComponent(SingletonComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

        this.provider = tj.a_2.a(new SingletonProvider());
    }
}
