package app.intro;

/** Marks a component that can inject this screen or service. */
public interface IntroActivityInjector {
}
