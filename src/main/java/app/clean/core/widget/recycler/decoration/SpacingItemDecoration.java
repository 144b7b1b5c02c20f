package app.clean.core.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List spacing: {@code spacingDp[0]} on the left and right of each item, {@code spacingDp[1]} below it
 * (for a horizontal list: {@code [1]} above and below, {@code [0]} after it).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHorizontal;
    private final int mVertical;

    public SpacingItemDecoration(Context context, int orientation, int[] spacingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        mOrientation = orientation;
        mHorizontal = Math.round(spacingDp[0] * density);
        mVertical = Math.round(spacingDp[1] * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(mHorizontal, 0, mHorizontal, mVertical);
        } else {
            outRect.set(0, mVertical, mHorizontal, mVertical);
        }
    }
}
