/*
 * Storage permission arrays. STORAGE is the same array object as FILE_PERMISSIONS, so changing one
 * changes the other.
 */
package lib.permission.core.config;

import android.Manifest;

public final class PermissionGroups {
    public static final String[] FILE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE = FILE_PERMISSIONS;

    private PermissionGroups() {
    }
}
