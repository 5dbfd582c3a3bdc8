package app.videocall.setup;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface VideoCallSetupActivityComponent {
}
