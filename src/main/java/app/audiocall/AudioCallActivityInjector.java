package app.audiocall;

/** Marks a component that can inject this screen or service. */
public interface AudioCallActivityInjector {
}
