package app.home;

/** Marks a component that can inject this screen or service. */
public interface SettingsActivityInjector {
}
