package app.videocall;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface MyVideoActivityComponent {
}
