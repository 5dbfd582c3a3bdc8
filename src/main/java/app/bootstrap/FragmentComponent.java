/*
 * Acts as the Hilt fragment component for the home, gallery and tutorial fragment injectors,
 * holding the singleton component and the parent activity component it was built with.
 */
package app.bootstrap;

import app.gallery.GalleryFragmentInjector;
import app.home.HomeFragmentInjector;
import app.tutorial.TutorialFragmentInjector;

public final class FragmentComponent implements HomeFragmentInjector, GalleryFragmentInjector, TutorialFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final ApplicationComponent activityComponent;

    public FragmentComponent(SingletonComponent singletonComponent, ApplicationComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means fragments see the same view-model class set as their host activity
        // component, built fresh on each call.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
