package app.bootstrap;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface MainActivityComponent {
}
