package app.myvideo;

/** Marks a component that can inject this screen or service. */
public interface MyVideoActivityInjector {
}
