package app.permission;

/** Marks a component that can inject this screen or service. */
public interface PermissionActivityInjector {
}
