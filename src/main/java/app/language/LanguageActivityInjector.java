package app.language;

/** Marks a component that can inject this screen or service. */
public interface LanguageActivityInjector {
}
