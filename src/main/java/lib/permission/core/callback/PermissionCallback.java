/*
 * Callback that receives a single list of permission names as its result.
 */
package lib.permission.core.callback;

import java.util.List;

public interface PermissionCallback {
    void onResult(List<String> permissions);
}
