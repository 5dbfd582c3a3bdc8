/*
 * Serves as the Hilt activity component for the activities whose injector interfaces it lists, so
 * one class of component is handed to each of them. It holds the singleton and retained components
 * it was built from. It passes them on to fragment components and to the view-model factory setup,
 * and keeps one lazily created LanguageAdapter behind viewModelProvider.
 */
package app.bootstrap;

import app.audiocall.AudioCallActivityInjector;
import app.builders.ComponentBuilder;
import app.chatroom.ChatActivityInjector;
import app.contacts.ContactsActivityInjector;
import app.createvideo.ui.CreateVideoActivityInjector;
import app.home.HomeActivityInjector;
import app.home.SettingsActivityInjector;
import app.incoming.IncomingCallActivityInjector;
import app.intro.IntroActivityInjector;
import app.language.LanguageActivityInjector;
import app.language.LanguageSettingActivityInjector;
import app.myvideo.MyVideoActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import app.permission.PermissionActivityInjector;
import app.preview.PreviewActivityInjector;
import app.schedule.ScheduleCallActivityInjector;
import app.splash.SplashActivityInjector;
import app.textchat.TextChatActivityInjector;
import app.videocall.VideoCallActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel;
import java.util.Map;

public final class ApplicationComponent implements MainActivityInjector, SplashActivityInjector, CreateVideoActivityInjector, IntroActivityInjector, LanguageActivityInjector, LanguageSettingActivityInjector, VideoCallActivityInjector, AudioCallActivityInjector, ChatActivityInjector, ContactsActivityInjector, HomeActivityInjector, SettingsActivityInjector, IncomingCallActivityInjector, MyVideoActivityInjector, OnboardingActivityInjector, PermissionActivityInjector, PreviewActivityInjector, ScheduleCallActivityInjector, TextChatActivityInjector,
        app.bootstrap.MainActivityComponent, app.ui2.TextChatActivityComponent, app.createvideo.ui.CreateNewVideoActivityComponent, app.intro.IntroActivityComponent, app.language.LanguageActivityComponent, app.language.LanguageSettingActivityComponent, app.videocall.MyVideoActivityComponent, ui.myvideodetail.listener.MyVideoDetailActivityComponent, ui.permission.callbacks.PermissionActivityComponent, letter.SendLetterActivityComponent, app.settings.SettingsActivityComponent, splash.SplashActivityComponent, textchat.TextChatDetailActivityComponent, videocall.ui.CallActivityComponent, callDetail.VideoCallDetailActivityComponent, app.videocall.setup.VideoCallSetupActivityComponent, app.voicecall.VoiceCallDetailActivityComponent, app.wallpaper.WallPaperActivityComponent,
        dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final ApplicationComponent self = this;
    // Shared with fragment components and the view-model factory entry point, and never replaced
    // after construction.
    public final SingletonComponent singletonComponent;
    // Read only when the ComponentBuilder in getHiltInternalFactoryFactory is created.
    public final ActivityRetainedComponent activityRetainedComponent;
    // Typed as Object, so callers cast the result; once it is first read it holds a
    // LanguageAdapter.
    public javax.inject.Provider<Object> viewModelProvider;

    public ApplicationComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;

        // The arguments are (component, variant, providerId). providerId 0 with variant 0 takes
        // the LanguageAdapter branch, and DoubleCheck makes the first get() build it, with later
        // calls returning that same instance for this activity component.
        viewModelProvider = dagger.internal.DoubleCheck.provider(new ViewModelSwitchProvider(this, 0, 0));
    }

    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on each call; it carries this component so the fragment component can
        // forward view-model factory requests back here.
        return new app.builders.FragmentComponentBuilder(singletonComponent, this);
    }

    // Builds a new key map and ComponentBuilder on every call. Each of the four view-model classes
    // is flagged true so Hilt's default factory treats it as a Hilt view model, and Map.of throws
    // on a duplicate key, so each class may appear once.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // These four are exactly the classes ViewModelSwitchProvider builds for variants 0 to 3.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Map.of(ChatViewModel.class, true, MyVideoViewModel.class, true, TextChatViewModel.class, true, VideoViewModel.class, true), new ComponentBuilder(this.singletonComponent, this.activityRetainedComponent, 0));
    }
}
