package app.videocall;

/** Marks a component that can inject this screen or service. */
public interface VideoCallActivityInjector {
}
