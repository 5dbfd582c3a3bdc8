/*
 * Supplies one injection base shared by many activity subclasses, each identified by the variant
 * integer fixed at construction, with switches covering 0 to 16 plus a default branch. The
 * constructor stores the variant and registers an ActivityContextListener tagged with a number
 * derived from it. getComponentManager lazily creates a single ActivityComponentManager per
 * instance through double-checked locking, and generatedComponent asks that manager for the Hilt
 * component. injectActivity casts that component to fill fields on the concrete activity, once per
 * instance through the injected flag. The variant must match the concrete subclass, because
 * injectActivity casts this to the activity type the variant picks.
 */
package app.bootstrap;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall.VoiceCallDetailActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity;

import app.preferences.CallPreferences;
import app.language.LanguageAdapter;
import app.intro.IntroActivityComponent;
import app.ui2.TextChatActivityComponent;
import app.createvideo.ui.CreateNewVideoActivityComponent;
import app.language.LanguageActivityComponent;
import app.language.LanguageSettingActivityComponent;
import app.videocall.MyVideoActivityComponent;
import ui.myvideodetail.listener.MyVideoDetailActivityComponent;
import ui.permission.callbacks.PermissionActivityComponent;
import letter.SendLetterActivityComponent;
import app.settings.SettingsActivityComponent;
import splash.SplashActivityComponent;
import textchat.TextChatDetailActivityComponent;
import videocall.ui.CallActivityComponent;
import callDetail.VideoCallDetailActivityComponent;
import app.videocall.setup.VideoCallSetupActivityComponent;
import app.voicecall.VoiceCallDetailActivityComponent;
import app.wallpaper.WallPaperActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;

import listeners.ActivityContextListener;

import kotlin.jvm.functions.Function1;

/**
 * Abstract base handling dependency injection for an Activity.
 */
public abstract class HiltActivityWrapper<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {

    // Selects which activity subclass this instance serves
    public final int variant;

    /**
     * variant is assigned before registerContextListener is called, because that method switches
     * on it. Reversing the two lines would make every instance register with the number for
     * variant 0, since an unassigned int field reads as 0.
     */
    public HiltActivityWrapper(int variant, Function1<? super android.view.LayoutInflater, ? extends T> function) {
        super(function);
        this.variant = variant;
        this.lock = new Object();
        this.injected = false;
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available, and androidx reports that moment to listeners added earlier.
        registerContextListener();
    }

    /**
     * Volatile so the unlocked null check in every lazy getter sees a manager fully published by
     * whichever thread created it. It is null until the first getter call, then fixed for the life
     * of the instance.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor held only for the second null check and the creation of componentManager; there is
     * one per instance.
     */
    public final Object lock;
    /**
     * Becomes true at the start of the first injectActivity call and is never reset, so injection
     * runs at most once per instance.
     */
    public boolean injected;

    /**
     * Double-checked lazy creation: the outer check skips locking once the manager exists, and the
     * check inside the lock stops two threads that both saw null from storing two managers. Used
     * for variant 5. Every private getter below repeats this body on the same field, so whichever
     * runs first creates the single manager that the others return.
     */
    private ActivityComponentManager getLanguageSettingComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    // Created inside the lock and after the second null check, so at most one
                    // manager is ever stored.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 6; returns the same shared manager.
     */
    private ActivityComponentManager getMyVideoComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 7; returns the same shared manager.
     */
    private ActivityComponentManager getMyVideoDetailComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 8; returns the same shared manager.
     */
    private ActivityComponentManager getPermissionComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 9; returns the same shared manager.
     */
    private ActivityComponentManager getSendLetterComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 10; returns the same shared manager.
     */
    private ActivityComponentManager getSettingsComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 11; returns the same shared manager.
     */
    private ActivityComponentManager getSplashComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 12; returns the same shared manager.
     */
    private ActivityComponentManager getTextChatDetailComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 13; returns the same shared manager.
     */
    private ActivityComponentManager getCallComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 14; returns the same shared manager.
     */
    private ActivityComponentManager getVideoCallDetailComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 15; returns the same shared manager.
     */
    private ActivityComponentManager getVideoCallSetupComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 16; returns the same shared manager.
     */
    private ActivityComponentManager getVoiceCallDetailComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager for any variant outside 0 to 16; returns the same shared
     * manager.
     */
    private ActivityComponentManager getWallPaperComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 1; returns the same shared manager.
     */
    private ActivityComponentManager getTextChatComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 2; returns the same shared manager.
     */
    private ActivityComponentManager getCreateNewVideoComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 3; returns the same shared manager.
     */
    private ActivityComponentManager getIntroComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached from getComponentManager when variant is 4; returns the same shared manager.
     */
    private ActivityComponentManager getLanguageComponentManager() {
        if(componentManager == null) {
            synchronized(lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Every branch, default included, returns a new ActivityComponentManager wrapping this
     * activity, so the variant does not change the result. Each call makes a separate object. Only
     * the lazy getters store one in componentManager, so calling this directly yields a manager
     * that nothing else here sees.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (variant) {
            default:
                return new ActivityComponentManager(this);
            case 0:
                return new ActivityComponentManager(this);
            case 1:
                return new ActivityComponentManager(this);
            case 2:
                return new ActivityComponentManager(this);
            case 3:
                return new ActivityComponentManager(this);
            case 4:
                return new ActivityComponentManager(this);
            case 5:
                return new ActivityComponentManager(this);
            case 6:
                return new ActivityComponentManager(this);
            case 7:
                return new ActivityComponentManager(this);
            case 8:
                return new ActivityComponentManager(this);
            case 9:
                return new ActivityComponentManager(this);
            case 10:
                return new ActivityComponentManager(this);
            case 11:
                return new ActivityComponentManager(this);
            case 12:
                return new ActivityComponentManager(this);
            case 13:
                return new ActivityComponentManager(this);
            case 14:
                return new ActivityComponentManager(this);
            case 15:
                return new ActivityComponentManager(this);
            case 16:
                return new ActivityComponentManager(this);
        }
    }

    /**
     * Routes to the lazy getter for this variant. Every route ends at the same shared field, so
     * for a given instance each call returns the same object. Example: with variant 13 the first
     * call goes through getCallComponentManager, finds null, creates the manager under the lock
     * and returns it; later calls skip the lock and return that same manager.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (variant) {
            default:
                // Any variant outside 0 to 16 lands here and uses the WallPaper getter.
                return getWallPaperComponentManager();
            case 0:
                // Variant 0 runs the same double-checked creation inline rather than through a
                // helper.
                if(componentManager == null) {
                    synchronized(lock) {
                        if(componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 1:
                return getTextChatComponentManager();
            case 2:
                return getCreateNewVideoComponentManager();
            case 3:
                return getIntroComponentManager();
            case 4:
                return getLanguageComponentManager();
            case 5:
                return getLanguageSettingComponentManager();
            case 6:
                return getMyVideoComponentManager();
            case 7:
                return getMyVideoDetailComponentManager();
            case 8:
                return getPermissionComponentManager();
            case 9:
                return getSendLetterComponentManager();
            case 10:
                return getSettingsComponentManager();
            case 11:
                return getSplashComponentManager();
            case 12:
                return getTextChatDetailComponentManager();
            case 13:
                return getCallComponentManager();
            case 14:
                return getVideoCallDetailComponentManager();
            case 15:
                return getVideoCallSetupComponentManager();
            case 16:
                return getVoiceCallDetailComponentManager();
        }
    }

    /**
     * Every branch asks the cached manager for its generated component, so the first call here
     * also creates the manager when no getter has run yet. injectActivity reads the component only
     * through this method.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            default:
                return getComponentManager().generatedComponent();
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            case 5:
                return getComponentManager().generatedComponent();
            case 6:
                return getComponentManager().generatedComponent();
            case 7:
                return getComponentManager().generatedComponent();
            case 8:
                return getComponentManager().generatedComponent();
            case 9:
                return getComponentManager().generatedComponent();
            case 10:
                return getComponentManager().generatedComponent();
            case 11:
                return getComponentManager().generatedComponent();
            case 12:
                return getComponentManager().generatedComponent();
            case 13:
                return getComponentManager().generatedComponent();
            case 14:
                return getComponentManager().generatedComponent();
            case 15:
                return getComponentManager().generatedComponent();
            case 16:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Fills fields on the concrete activity from the generated component. Most branches cast the
     * component both to the variant's own component interface and to ApplicationComponent, so the
     * object must implement both or a ClassCastException is thrown. Each branch also casts this to
     * the activity class chosen by the variant.
     */
    public final void injectActivity() {
        switch (variant) {
            default: {
                // Returns at once when injection already happened. The flag is set on the next
                // line, before the component is fetched, so a call that throws later in the branch
                // still counts as done.
                if(injected)break;
                injected = true;
                // Any variant outside 0 to 16 is treated as WallPaperActivity; casting this throws
                // ClassCastException if the instance is another class.
                WallPaperActivityComponent component = (WallPaperActivityComponent) generatedComponent();
                WallPaperActivity activity = (WallPaperActivity) this;
                // getClass() throws NullPointerException when the component is null, so this
                // branch still fails on a missing component even though it assigns no field.
                component.getClass();
                break;
            }
            // Variant 3 is IntroActivity and shows the single-field pattern: preferenceHelper is
            // taken from the CallPreferences provider on the singleton component reached through
            // ApplicationComponent.
            case 3: {
                if(injected)break;
                injected = true;
                IntroActivityComponent component = (IntroActivityComponent) generatedComponent();
                ((IntroActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 4: {
                if(injected)break;
                injected = true;
                // LanguageActivity gets two fields: languageAdapter from the component's
                // viewModelProvider and preferenceHelper from the singleton CallPreferences
                // provider.
                LanguageActivityComponent component = (LanguageActivityComponent) generatedComponent();
                LanguageActivity activity = (LanguageActivity) this;
                // One cast to ApplicationComponent serves both assignments below.
                ApplicationComponent applicationComponent = (ApplicationComponent) component;
                activity.languageAdapter = (LanguageAdapter) applicationComponent.viewModelProvider.get();
                activity.preferenceHelper = (CallPreferences) applicationComponent.singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 5: {
                if(injected)break;
                injected = true;
                // Same two assignments as variant 4, applied to LanguageSettingActivity.
                LanguageSettingActivityComponent component = (LanguageSettingActivityComponent) generatedComponent();
                LanguageSettingActivity activity = (LanguageSettingActivity) this;
                ApplicationComponent applicationComponent = (ApplicationComponent) component;
                activity.languageAdapter = (LanguageAdapter) applicationComponent.viewModelProvider.get();
                activity.preferenceHelper = (CallPreferences) applicationComponent.singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 6: {
                if(injected)break;
                injected = true;
                // Variant 6 is MyVideoActivity. From here to variant 16, and then for variants 0
                // and 1, each branch follows the single-field pattern of variant 3 with its own
                // component and activity types.
                MyVideoActivityComponent component = (MyVideoActivityComponent) generatedComponent();
                ((MyVideoActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 7: {
                if(injected)break;
                injected = true;
                MyVideoDetailActivityComponent component = (MyVideoDetailActivityComponent) generatedComponent();
                ((MyVideoDetailActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 8: {
                if(injected)break;
                injected = true;
                PermissionActivityComponent component = (PermissionActivityComponent) generatedComponent();
                ((PermissionActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 9: {
                if(injected)break;
                injected = true;
                SendLetterActivityComponent component = (SendLetterActivityComponent) generatedComponent();
                ((SendLetterActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 10: {
                if(injected)break;
                injected = true;
                SettingsActivityComponent component = (SettingsActivityComponent) generatedComponent();
                ((SettingsActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 11: {
                if(injected)break;
                injected = true;
                SplashActivityComponent component = (SplashActivityComponent) generatedComponent();
                ((SplashActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 12: {
                if(injected)break;
                injected = true;
                TextChatDetailActivityComponent component = (TextChatDetailActivityComponent) generatedComponent();
                ((TextChatDetailActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 13: {
                if(injected)break;
                injected = true;
                CallActivityComponent component = (CallActivityComponent) generatedComponent();
                ((CallActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 14: {
                if(injected)break;
                injected = true;
                VideoCallDetailActivityComponent component = (VideoCallDetailActivityComponent) generatedComponent();
                ((VideoCallDetailActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 15: {
                if(injected)break;
                injected = true;
                VideoCallSetupActivityComponent component = (VideoCallSetupActivityComponent) generatedComponent();
                ((VideoCallSetupActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 16: {
                if(injected)break;
                injected = true;
                VoiceCallDetailActivityComponent component = (VoiceCallDetailActivityComponent) generatedComponent();
                ((VoiceCallDetailActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 0: {
                if(injected)break;
                injected = true;
                // Variant 0 is MainActivity and casts to MainActivityComponent.
                MainActivityComponent component = (MainActivityComponent) generatedComponent();
                ((MainActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 1: {
                if(injected)break;
                injected = true;
                TextChatActivityComponent component = (TextChatActivityComponent) generatedComponent();
                ((TextChatActivity) this).preferenceHelper = (CallPreferences) ((ApplicationComponent) component).singletonComponent.callPreferencesProvider.get();
                break;
            }
            case 2: {
                if(injected)break;
                injected = true;
                // Variant 2 casts this to CreateNewVideoActivity and only null-checks the
                // component, as the default branch does; no field is assigned.
                CreateNewVideoActivityComponent component = (CreateNewVideoActivityComponent) generatedComponent();
                CreateNewVideoActivity activity = (CreateNewVideoActivity) this;
                component.getClass();
                break;
            }
        }
    }

    /**
     * Adds one ActivityContextListener built from this activity and a number derived from variant.
     * Variants 0 to 9 pass variant + 1, variants 10 to 16 pass variant + 2, and any other variant
     * passes 19, so 11 is never passed. Example: variant 9 passes 10, variant 10 passes 12 and
     * variant 16 passes 18.
     */
    public final void registerContextListener() {
        switch (variant) {
            case 0:
                addOnContextAvailableListener(new ActivityContextListener(this, 1));
                break;
            case 1:
                addOnContextAvailableListener(new ActivityContextListener(this, 2));
                break;
            case 2:
                addOnContextAvailableListener(new ActivityContextListener(this, 3));
                break;
            case 3:
                addOnContextAvailableListener(new ActivityContextListener(this, 4));
                break;
            case 4:
                addOnContextAvailableListener(new ActivityContextListener(this, 5));
                break;
            case 5:
                addOnContextAvailableListener(new ActivityContextListener(this, 6));
                break;
            case 6:
                addOnContextAvailableListener(new ActivityContextListener(this, 7));
                break;
            case 7:
                addOnContextAvailableListener(new ActivityContextListener(this, 8));
                break;
            case 8:
                addOnContextAvailableListener(new ActivityContextListener(this, 9));
                break;
            case 9:
                addOnContextAvailableListener(new ActivityContextListener(this, 10));
                break;
            case 10:
                // From here on the number is variant + 2, skipping 11.
                addOnContextAvailableListener(new ActivityContextListener(this, 12));
                break;
            case 11:
                addOnContextAvailableListener(new ActivityContextListener(this, 13));
                break;
            case 12:
                addOnContextAvailableListener(new ActivityContextListener(this, 14));
                break;
            case 13:
                addOnContextAvailableListener(new ActivityContextListener(this, 15));
                break;
            case 14:
                addOnContextAvailableListener(new ActivityContextListener(this, 16));
                break;
            case 15:
                addOnContextAvailableListener(new ActivityContextListener(this, 17));
                break;
            case 16:
                addOnContextAvailableListener(new ActivityContextListener(this, 18));
                break;
            default:
                // Variants outside 0 to 16 pass 19.
                addOnContextAvailableListener(new ActivityContextListener(this, 19));
                break;
        }
    }

    /**
     * Every branch hands this activity and the superclass's default factory to
     * DefaultViewModelFactories.getActivityFactory. The variant does not change the result, and
     * ViewModels requested through the default provider come from the factory that call returns.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 12:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 13:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 14:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 15:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 16:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
}
