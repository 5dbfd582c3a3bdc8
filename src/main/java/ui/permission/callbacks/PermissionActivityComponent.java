package ui.permission.callbacks;

/** The activity component as HiltActivityWrapper.injectActivity sees it for this screen. */
public interface PermissionActivityComponent {
}
