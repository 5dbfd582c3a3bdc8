package ui.myvideodetail.listener;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface MyVideoDetailActivityComponent {
}
