package app.builders;

import androidx.fragment.app.Fragment;
import app.bootstrap.ApplicationComponent;
import app.bootstrap.FragmentComponent;
import app.bootstrap.SingletonComponent;

/** Builds the component that the rating dialog injects from. */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ApplicationComponent activityComponent;

    public FragmentComponentBuilder(SingletonComponent singletonComponent, ApplicationComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponent(singletonComponent, activityComponent);
    }
}
