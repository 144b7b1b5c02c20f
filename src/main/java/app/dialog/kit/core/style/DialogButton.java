/*
 * Identifies which of a dialog's two buttons a callback reports.
 */
package app.dialog.kit.core.style;

public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
