/*
 * Acts as Hilt's view-model component. It maps four view-model classes to providers that build
 * each view model with a fresh repository over a DAO taken from the singleton component. The
 * providers are not cached, so every lookup yields a new view model.
 */
package app.bootstrap;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import androidx.lifecycle.ViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactories implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public ViewModelSwitchProvider myVideoViewModelFactory;
    public ViewModelSwitchProvider chatViewModelFactory;
    public ViewModelSwitchProvider videoViewModelFactory;
    public ViewModelSwitchProvider textChatViewModelFactory;

    public ViewModelFactories(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;

        // The third argument, 1, selects the view-model branch of ViewModelSwitchProvider, and the
        // second picks the class, from 0 for ChatViewModel to 3 for VideoViewModel.
        this.chatViewModelFactory = new ViewModelSwitchProvider(this, 0, 1);
        this.myVideoViewModelFactory = new ViewModelSwitchProvider(this, 1, 1);
        this.textChatViewModelFactory = new ViewModelSwitchProvider(this, 2, 1);
        this.videoViewModelFactory = new ViewModelSwitchProvider(this, 3, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Raw casts bridge Provider<Object> to Provider<ViewModel>; Map.of fails on null values,
        // so all four fields must be set before this runs.
        return Map.of(ChatViewModel.class, (Provider) chatViewModelFactory, MyVideoViewModel.class, (Provider) myVideoViewModelFactory,
                TextChatViewModel.class, (Provider) textChatViewModelFactory, VideoViewModel.class, (Provider) videoViewModelFactory);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Map.of();
    }
}
