/*
 * Fixed colours for dialog text, each held as a packed colour int.
 */
package app.dialog.kit.core.style;

public enum DialogColor {
    GREEN(0xFF2BB673);

    private final int mColor;

    DialogColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
