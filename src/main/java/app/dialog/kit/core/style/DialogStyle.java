package app.dialog.kit.core.style;

/** Look of a dialog button: the colour of its text. */
public enum DialogStyle {
    FRAMEWORK_DIALOG_POSITIVE_GREEN(DialogColor.GREEN);

    private final DialogColor mColor;

    DialogStyle(DialogColor color) {
        mColor = color;
    }

    public int getColor() {
        return mColor.getColor();
    }
}
