/*
 * Puts a 10 dp top offset on every RecyclerView item except the one at adapter position 0.
 */
package lib.app.core.view.list.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical gap between the result cards.
 */
public class VirusItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GAP_DP = 10;

    private final int mGap;

    public VirusItemDecoration(Context context) {
        // Converts dp to pixels once; on a screen with density 2.75, 10 × 2.75 = 27.5, which
        // rounds to 28 px.
        mGap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mGap;
        }
    }
}
