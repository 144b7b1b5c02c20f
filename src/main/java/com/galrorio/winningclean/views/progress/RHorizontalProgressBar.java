/*
 * Draws a bar of four rounded segments inside the padding. setCurIndex stores the index and
 * requests a redraw. onDraw fills every segment whose index is at or below it with the accent
 * colour and the rest with the grey background colour.
 */
package com.galrorio.winningclean.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrorio.winningclean.R;

/**
 * Four segments in a row; segments 0..curIndex are filled (-1 = none).
 */
public class RHorizontalProgressBar extends View {

    private static final int SEGMENTS = 4;

    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Any value above 3 fills all four segments; -1 or lower fills none.
     */
    private int mCurIndex = -1;

    public RHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFilledPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mEmptyPaint.setColor(ContextCompat.getColor(context, R.color.grey_bg));
    }

    public void setCurIndex(int curIndex) {
        mCurIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        // Gap and corner radius are both half the inner height, so each segment ends in a full
        // semicircle.
        float gap = height / 2;
        // The width left after three gaps is split evenly; for example, width 400 and height 20
        // give gap 10 and segment (400 - 30) / 4 = 92.5.
        float segment = (width - gap * (SEGMENTS - 1)) / SEGMENTS;
        float radius = height / 2;
        for (int i = 0; i < SEGMENTS; i++) {
            // With those numbers, the segments start at left + 0, 102.5, 205 and 307.5.
            float x = left + i * (segment + gap);
            mRect.set(x, top, x + segment, top + height);
            canvas.drawRoundRect(mRect, radius, radius, i <= mCurIndex ? mFilledPaint : mEmptyPaint);
        }
    }
}
