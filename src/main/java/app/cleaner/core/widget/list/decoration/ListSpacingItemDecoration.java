/*
 * Adds a fixed gap in pixels after every item, the last one included: below the item in a vertical
 * list, to its right otherwise.
 */
package app.cleaner.core.widget.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap after each item of a list, below it (vertical) or to its right (horizontal).
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mOrientation;

    public ListSpacingItemDecoration(int spacing, int orientation) {
        mSpacing = spacing;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Any value other than RecyclerView.VERTICAL is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSpacing);
        } else {
            outRect.set(0, 0, mSpacing, 0);
        }
    }
}
