package app.builders;

import app.bootstrap.ActivityRetainedComponent;
import app.bootstrap.SingletonComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the retained component of one activity, kept across configuration changes. */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public RetainedComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(singletonComponent);
    }
}
