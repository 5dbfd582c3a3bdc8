package app.chatroom;

/** Marks a component that can inject this screen or service. */
public interface ChatActivityInjector {
}
