/*
 * Acts as the application-wide Hilt component. It owns the application context module and seven
 * lazily created, cached providers for call preferences, the database, a coroutine scope and four
 * DAOs. It also hands out builders for retained and service components, each tied back to this
 * instance.
 */
package app.bootstrap;

import app.builders.RetainedComponentBuilder;
import app.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SingletonComponent implements ApplicationInjector, dagger.hilt.components.SingletonComponent,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final SingletonComponent self = this;
    public final ApplicationContextModule applicationModule;
    /**
     * Every provider is typed Object, and callers such as ViewModelSwitchProvider cast the result
     * to the DAO type they expect.
     */
    public javax.inject.Provider<Object> callPreferencesProvider;
    public javax.inject.Provider<Object> databaseProvider;
    public javax.inject.Provider<Object> coroutineScopeProvider;
    public javax.inject.Provider<Object> chatDaoProvider;
    public javax.inject.Provider<Object> textChatDaoProvider;
    public javax.inject.Provider<Object> videoDaoProvider;
    public javax.inject.Provider<Object> myVideoDaoProvider;

    /**
     * Each ComponentProvider is wrapped in DoubleCheck, which defers its work to the first get()
     * and returns that same object afterwards, so each of these seven values is created at most
     * once per component.
     */
    public SingletonComponent(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;

        // Provider ids do not follow field order: database is id 2 and the coroutine scope is id 3.
        // ViewModelSwitchProvider reads the four DAO providers through this component.
        this.callPreferencesProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 0));
        this.coroutineScopeProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 3));
        this.databaseProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 2));
        this.chatDaoProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 1));
        this.myVideoDaoProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 4));
        this.textChatDaoProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 5));
        this.videoDaoProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 6));
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component, so retained components built
        // from it all reach the same singleton instance.
        return new RetainedComponentBuilder(this);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Likewise a new builder on each call, so service components also reach this same
        // instance.
        return new ServiceComponentBuilder(this);
    }

    /** No module turns Hilt's fragment getContext() fix off, so the set is empty. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
