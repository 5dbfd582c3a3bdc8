/*
 * Builds objects for the Hilt components by switching on two integers. providerId chooses between
 * the activity-scoped LanguageAdapter and the view-model set, and variant chooses the object
 * within that set. View models are built from a DAO read from the singleton component, wrapped in
 * a new repository, and returned without caching.
 */
package app.bootstrap;

import app.chat.ChatDao;
import app.chat.ChatMessageDao;
import app.chat.MediaDao;
import app.chat.MyVideoDao;
import textchat.TextChatRepository;
import video.VideoRepository;
import app.language.LanguageAdapter;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel;
import myvideo.MyVideoRepository;

public final class ViewModelSwitchProvider implements javax.inject.Provider<Object> {
    public final int providerId;
    /**
     * Must be a ViewModelFactories whenever providerId is not 0, since those branches cast it;
     * ApplicationComponent passes itself only with providerId 0.
     */
    public final Object componentRef;
    public final int variant;

    /**
     * Argument order differs from field order: variant comes before providerId, so new
     * ViewModelSwitchProvider(c, 2, 1) builds a TextChatViewModel.
     */
    public ViewModelSwitchProvider(Object componentRef, int variant, int providerId) {
        this.providerId = providerId;
        this.componentRef = componentRef;
        this.variant = variant;
    }

    // providerId 0 serves the activity-scoped binding, any other value builds the view model chosen by variant
    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                return switch (variant) {
                    case 0 -> new LanguageAdapter();
                    // Only variant 0 exists for providerId 0, and any other value throws an
                    // AssertionError carrying that variant.
                    default -> throw new AssertionError(variant);
                };
            default:
                return switch (variant) {
                    case 0 -> {
                        // The DAO comes from a DoubleCheck provider, so chat view models share one
                        // DAO while each gets its own repository.
                        ChatMessageDao dao = (ChatMessageDao) ((ViewModelFactories) componentRef).singletonComponent.chatDaoProvider.get();
                        com.google.android.material.datepicker.ChatRepository repository = new com.google.android.material.datepicker.ChatRepository(dao);
                        yield new ChatViewModel(repository);
                    }
                    case 1 -> {
                        MyVideoDao dao = (MyVideoDao) ((ViewModelFactories) componentRef).singletonComponent.myVideoDaoProvider.get();
                        MyVideoRepository repo = new MyVideoRepository(dao);
                        yield new MyVideoViewModel(repo);
                    }
                    case 2 -> {
                        ChatDao dao = (ChatDao) ((ViewModelFactories) componentRef).singletonComponent.textChatDaoProvider.get();
                        TextChatRepository repo = new TextChatRepository(dao);
                        yield new TextChatViewModel(repo);
                    }
                    case 3 -> {
                        MediaDao dao = (MediaDao) ((ViewModelFactories) componentRef).singletonComponent.videoDaoProvider.get();
                        VideoRepository repo = new VideoRepository(dao);
                        yield new VideoViewModel(repo);
                    }
                    // An unknown variant fails here with an AssertionError instead of returning
                    // null.
                    default -> throw new AssertionError(variant);
                };
        }
    }
}
