/*
 * Enum with one constant, ACCESSIBILITY, naming a kind of permission.
 */
package lib.rom.compat.permission.check;

public enum PermissionKind {
    ACCESSIBILITY
}
