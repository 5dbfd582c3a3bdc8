package app.incoming;

/** Marks a component that can inject this screen or service. */
public interface IncomingCallActivityInjector {
}
