/*
 * A ClickableSpan that forwards a tap to a View.OnClickListener. It also stores the character
 * range that DialogContent.setLinks uses to place it.
 */
package app.dialog.kit.core.span.link;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** A clickable range [start, end) of a dialog text. */
public class ClickableSpanLink extends ClickableSpan {
    /**
     * The span never checks these bounds itself; the caller placing it must keep them inside the
     * text.
     */
    private final int mStart;
    private final int mEnd;
    private final View.OnClickListener mListener;

    public ClickableSpanLink(int start, int end, View.OnClickListener listener) {
        mStart = start;
        mEnd = end;
        mListener = listener;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is not null-checked, so a link built with null throws when it is tapped.
        mListener.onClick(widget);
    }
}
