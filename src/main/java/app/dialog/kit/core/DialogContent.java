/*
 * Holds a dialog's title and its body text as a SpannableString. setLinks builds the body and puts
 * each link span over its own range. setHighlight then adds colour spans to that same body, so it
 * must be called after setLinks. Calling setLinks again replaces the body and drops all earlier
 * highlights. Each setter returns this for chaining.
 */
package app.dialog.kit.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.dialog.kit.core.span.link.ClickableSpanLink;
import app.dialog.kit.core.style.DialogColor;

/** Title and body text of a dialog; the body may hold clickable links and coloured words. */
public class DialogContent {
    private String mTitle;
    private SpannableString mText;

    public static DialogContent create() {
        return new DialogContent();
    }

    public DialogContent setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DialogContent setLinks(String text, ClickableSpanLink... links) {
        mText = new SpannableString(text);
        for (ClickableSpanLink link : links) {
            // Each link's start and end must lie within text, because SpannableString.setSpan
            // throws IndexOutOfBoundsException for a range outside it.
            mText.setSpan(link, link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Colours every occurrence of {@code highlight} in the body text. */
    public DialogContent setHighlight(String highlight, DialogColor color) {
        // With no body yet, or an empty highlight, nothing is coloured. The empty check also keeps
        // the loop below from never advancing.
        if (mText == null || highlight.isEmpty()) {
            return this;
        }
        String text = mText.toString();
        int index = text.indexOf(highlight);
        while (index >= 0) {
            mText.setSpan(new ForegroundColorSpan(color.getColor()), index, index + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the whole match, so overlapping matches are skipped:
            // highlighting "aa" in "aaa" colours only the range 0 to 2.
            index = text.indexOf(highlight, index + highlight.length());
        }
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public CharSequence getText() {
        return mText;
    }
}
