package app.splash;

/** Marks a component that can inject this screen or service. */
public interface SplashActivityInjector {
}
