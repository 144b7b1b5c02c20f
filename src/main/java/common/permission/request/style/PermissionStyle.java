package common.permission.request.style;

/** How a permission request starts. */
public enum PermissionStyle {
    /** Request at once. */
    NONE,
    /** Show the explanation dialog first. */
    DIALOG,
    /** Show the first-start explanation dialog first. */
    MAIN_DIALOG
}
