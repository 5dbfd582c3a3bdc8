package app.bootstrap;

/** Marks a component that can inject this screen or service. */
public interface ApplicationInjector {
}
