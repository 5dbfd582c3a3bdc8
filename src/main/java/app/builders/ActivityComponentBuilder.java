package app.builders;

import android.app.Activity;
import app.bootstrap.ActivityRetainedComponent;
import app.bootstrap.ApplicationComponent;
import app.bootstrap.SingletonComponent;
import dagger.hilt.android.components.ActivityComponent;

/** Builds the activity component that HiltActivityWrapper.injectActivity reads. */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ApplicationComponent(singletonComponent, activityRetainedComponent);
    }
}
