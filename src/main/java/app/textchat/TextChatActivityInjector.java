package app.textchat;

/** Marks a component that can inject this screen or service. */
public interface TextChatActivityInjector {
}
