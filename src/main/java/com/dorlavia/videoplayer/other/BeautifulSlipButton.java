package com.dorlavia.videoplayer.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-state switch drawn as a rounded track with a round knob: off is a grey track with the knob
 * on the left, on is a green track with the knob on the right. A tap flips the state and tells the
 * SwitchExtentListener; setChecked only changes the state and never calls the listener.
 */
public class BeautifulSlipButton extends View {

    /**
     * ARGB colors with full alpha.
     */
    private static final int TRACK_ON_COLOR = 0xFF4CAF50;
    private static final int TRACK_OFF_COLOR = 0xFFBDBDBD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    // Default size in dp when the layout does not fix one.
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean checked = false;
    private SwitchExtentListener switchExtentListener;

    public BeautifulSlipButton(Context context) {
        super(context);
        init();
    }

    public BeautifulSlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.FILL);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(KNOB_COLOR);
        setClickable(true);
    }

    /**
     * Sets the state and redraws. The listener is not called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnSwitchExtentListener(SwitchExtentListener listener) {
        this.switchExtentListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The 0.5f rounds to the nearest pixel. For example, 28 dp at density 2.625 is 73.5, which
        // gives 74, with padding added on top.
        int defaultWidth = (int) (DEFAULT_WIDTH_DP * density + 0.5f) + getPaddingLeft() + getPaddingRight();
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * density + 0.5f) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size from the layout, caps the default at an at-most limit,
        // and uses the default when unspecified.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room, which avoids a negative radius.
        if (right <= left || bottom <= top) {
            return;
        }
        float height = bottom - top;
        // Half the height gives the track fully round ends.
        float radius = height / 2f;

        trackRect.set(left, top, right, bottom);
        trackPaint.setColor(checked ? TRACK_ON_COLOR : TRACK_OFF_COLOR);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        // The knob sits inside the track with a small margin, left when off and right when on.
        float margin = height * 0.1f;
        float knobRadius = radius - margin;
        // The knob's centre stays one radius from the track's end, so it sits centred in the
        // rounded cap.
        float knobX = checked ? right - radius : left + radius;
        canvas.drawCircle(knobX, top + radius, knobRadius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view gets View's own handling, which never calls this performClick, so the
        // state never flips.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Consuming ACTION_DOWN is needed to receive ACTION_UP. An UP anywhere flips the state,
        // even after the finger left the view, while ACTION_CANCEL flips nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    /**
     * Flips the state, redraws and tells the listener the new state.
     */
    @Override
    public boolean performClick() {
        // Flipped before the listener runs, so the listener is passed the new state.
        checked = !checked;
        invalidate();
        if (switchExtentListener != null) {
            switchExtentListener.onCheckedChange(checked);
        }
        return super.performClick();
    }

    public interface SwitchExtentListener {
        void onCheckedChange(boolean isChecked);
    }
}
