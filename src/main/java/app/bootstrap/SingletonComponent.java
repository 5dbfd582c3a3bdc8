package app.bootstrap;

import h6.t_2;

public final class SingletonComponent implements ApplicationInjector, oj.a_2, dagger.hilt.android.internal.managers.d_2,
        dagger.hilt.android.internal.managers.i_2, sj.a_2 {
    public final SingletonComponent self = this;
    public final t_2 applicationModule;
    public gk.a_2 cacheProvider;
    public gk.a_2 databaseProvider;
    public gk.a_2 networkProvider;
    public gk.a_2 repositoryProvider;
    public gk.a_2 settingsProvider;
    public gk.a_2 analyticsProvider;
    public gk.a_2 storageProvider;

    public SingletonComponent(t_2 applicationModule) {
        this.applicationModule = applicationModule;

        // Provider ids do not follow field order: database is id 2 and network is id 3.
        // ViewModelSwitchProvider reads the repository, storage, settings and analytics providers
        // through this component.
        this.cacheProvider = tj.a_2.a(new SingletonSwitchProvider(this, 0));
        this.networkProvider = tj.a_2.a(new SingletonSwitchProvider(this, 3));
        this.databaseProvider = tj.a_2.a(new SingletonSwitchProvider(this, 2));
        this.repositoryProvider = tj.a_2.a(new SingletonSwitchProvider(this, 1));
        this.storageProvider = tj.a_2.a(new SingletonSwitchProvider(this, 4));
        this.settingsProvider = tj.a_2.a(new SingletonSwitchProvider(this, 5));
        this.analyticsProvider = tj.a_2.a(new SingletonSwitchProvider(this, 6));
    }
}
