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
import com.google.common.collect.d1_2;

/**
 * Activity-level component. It implements every activity injector and keeps the singleton and
 * retained components it was built from.
 */
public final class ApplicationComponent implements MainActivityInjector, SplashActivityInjector, CreateVideoActivityInjector, IntroActivityInjector, LanguageActivityInjector, LanguageSettingActivityInjector, VideoCallActivityInjector, AudioCallActivityInjector, ChatActivityInjector, ContactsActivityInjector, HomeActivityInjector, SettingsActivityInjector, IncomingCallActivityInjector, MyVideoActivityInjector, OnboardingActivityInjector, PermissionActivityInjector, PreviewActivityInjector, ScheduleCallActivityInjector, TextChatActivityInjector, qj.a_2, dagger.hilt.android.internal.managers.h_2, sj.a_2 {
    public final ApplicationComponent self = this;
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public gk.a_2 viewModelProvider;

    public ApplicationComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;

        // With providerId 0 and variant 0, get() yields a LanguageAdapter. That path never casts
        // this component, so passing it here is allowed.
        viewModelProvider = tj.a_2.a(new ViewModelSwitchProvider(this, 0, 0));
    }

    public final xb.a_2 a() {
        // These four names are exactly the classes ViewModelSwitchProvider builds for variants 0
        // to 3. Renaming one of those classes requires changing its string here too.
        return new xb.a_2(29, d1_2.k(4, "com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel", "com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel", "com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel", "com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel"), new ComponentBuilder(this.singletonComponent, this.activityRetainedComponent, 0));
    }
}
