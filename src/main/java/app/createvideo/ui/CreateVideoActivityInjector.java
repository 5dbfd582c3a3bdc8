package app.createvideo.ui;

/** Marks a component that can inject this screen or service. */
public interface CreateVideoActivityInjector {
}
