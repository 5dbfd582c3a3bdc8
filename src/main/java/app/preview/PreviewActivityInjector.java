package app.preview;

/** Marks a component that can inject this screen or service. */
public interface PreviewActivityInjector {
}
