// Stand-in for com.andrognito.pinlockview.IndicatorDots (the PinLockView library, which no
// registry here serves). It keeps only what PinLockView needs to show the count entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of 4 dots, the first {@code count} of them filled. */
public class IndicatorDots extends View {

    /**
     * Fixed at 4 in this stub, unlike the library, where the dot count follows the configured PIN
     * length.
     */
    private static final int DOT_COUNT = 4;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private final float spacing;
    private int count = 0;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no custom attributes, so dot size, spacing and colors are fixed, unlike the
     * library, which takes them from XML attributes.
     */
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        diameter = 14 * density;
        spacing = 16 * density;
        filledPaint.setColor(Color.WHITE);
        emptyPaint.setColor(Color.WHITE);
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(2 * density);
    }

    /** Shows {@code count} filled dots; PinLockView calls it on every change. */
    void updateDot(int count) {
        this.count = Math.max(0, Math.min(DOT_COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float stroke = emptyPaint.getStrokeWidth();
        int width = (int) (DOT_COUNT * diameter + (DOT_COUNT - 1) * spacing + stroke)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (diameter + stroke) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = DOT_COUNT * diameter + (DOT_COUNT - 1) * spacing;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + (innerWidth - total) / 2f;
        float cy = getPaddingTop() + innerHeight / 2f;
        float radius = diameter / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float cx = left + radius + i * (diameter + spacing);
            canvas.drawCircle(cx, cy, radius, i < count ? filledPaint : emptyPaint);
        }
    }
}
