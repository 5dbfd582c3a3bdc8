package app.builders;

import androidx.lifecycle.SavedStateHandle;
import app.bootstrap.ActivityRetainedComponent;
import app.bootstrap.SingletonComponent;
import app.bootstrap.ViewModelFactories;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds the view-model component that holds the four view-model providers. */
public final class ComponentBuilder implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final int variant;

    public ComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent, int variant) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.variant = variant;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelFactories(singletonComponent, activityRetainedComponent);
    }
}
