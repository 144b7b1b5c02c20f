/*
 * Process-wide flag; volatile makes each write visible to other threads.
 */
package core.state.flags;

public final class AppState {
    public static volatile boolean isRequestingPermission;

    private AppState() {
    }
}
