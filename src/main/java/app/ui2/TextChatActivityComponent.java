package app.ui2;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface TextChatActivityComponent {
}
