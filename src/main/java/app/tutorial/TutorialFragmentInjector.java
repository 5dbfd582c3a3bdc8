package app.tutorial;

/** Marks a component that can inject this screen or service. */
public interface TutorialFragmentInjector {
}
