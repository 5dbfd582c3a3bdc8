package app.onboarding;

/** Marks a component that can inject this screen or service. */
public interface OnboardingActivityInjector {
}
