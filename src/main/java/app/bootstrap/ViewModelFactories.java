package app.bootstrap;

import qj.e_2;

public final class ViewModelFactories implements e_2, sj.a_2 {
    public final SingletonComponent singletonComponent;
    public ViewModelSwitchProvider myVideoViewModelFactory;
    public ViewModelSwitchProvider chatViewModelFactory;
    public ViewModelSwitchProvider videoViewModelFactory;
    public ViewModelSwitchProvider textChatViewModelFactory;

    public ViewModelFactories(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;

        // Arguments are (component, variant, providerId). providerId 1 selects the view-model
        // branch, and variants 0 to 3 pick chat, my-video, text-chat and video.
        this.chatViewModelFactory = new ViewModelSwitchProvider(this, 0, 1);
        this.myVideoViewModelFactory = new ViewModelSwitchProvider(this, 1, 1);
        this.textChatViewModelFactory = new ViewModelSwitchProvider(this, 2, 1);
        this.videoViewModelFactory = new ViewModelSwitchProvider(this, 3, 1);
    }
}
