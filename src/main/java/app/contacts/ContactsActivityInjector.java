package app.contacts;

/** Marks a component that can inject this screen or service. */
public interface ContactsActivityInjector {
}
