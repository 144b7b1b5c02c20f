package core.guide.dialog.config.widget.button;

/** Button setting of a guide dialog (not the {@code app.dialog.kit.core.style.DialogButton} enum). */
public class DialogButton {
    public final int style;
    public final int kind;
    public final Object listener;

    public DialogButton(int style, int kind, Object listener) {
        this.style = style;
        this.kind = kind;
        this.listener = listener;
    }
}
