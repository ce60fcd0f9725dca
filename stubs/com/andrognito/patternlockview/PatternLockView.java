// Stand-in for com.andrognito.patternlockview.PatternLockView (the PatternLockView library, which
// no registry here serves). It keeps only the members the app calls, plus drawing and touch.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 by 3 grid of dots that a finger connects, each dot once. The dot at (row, column) has its
 * centre at ((column + 0.5) * w / 3, (row + 0.5) * h / 3) of the area inside the padding, where
 * w and h are that area's width and height; a touch within a third of a cell of a centre hits it.
 */
public class PatternLockView extends View {

    private static final int SIZE = 3;
    private static final int COLOR_NORMAL = Color.WHITE;
    private static final int COLOR_DOT = 0x99FFFFFF;
    private static final int COLOR_WRONG = 0xFFF4511E;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = 0;
    private boolean drawing = false;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(dp(3));
    }

    /** Adds a listener for start, progress, complete and cleared. */
    public void addPatternLockListener(PatternLockViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Clears the pattern, shows the normal mode and reports cleared. */
    public void clearPattern() {
        resetPattern();
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    /** 0 shows the drawn pattern as normal, 2 shows it as wrong (in another colour). */
    public void setViewMode(int viewMode) {
        // 1 is drawn as normal here. In the library, 1 is the auto-draw mode.
        this.viewMode = viewMode;
        invalidate();
    }

    private void resetPattern() {
        pattern.clear();
        viewMode = 0;
        drawing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) dp(280);
        int width = resolveSize(desired + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(desired + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** Returns the dot whose centre is near (x, y), or null. */
    private Dot hitDot(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Dot.of(r, c);
                }
            }
        }
        return null;
    }

    /** Adds the dot under (x, y) if it is not already in the pattern; true when one was added. */
    private boolean addDotAt(float x, float y) {
        Dot dot = hitDot(x, y);
        if (dot == null || pattern.contains(dot)) {
            return false;
        }
        pattern.add(dot);
        if (pattern.size() == 1) {
            for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                listener.onStarted();
            }
        }
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(new ArrayList<>(pattern));
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                drawing = true;
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return true;
                }
                addDotAt(event.getX(), event.getY());
                drawing = false;
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    clearPattern();
                }
                return true;
            default:
                return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = viewMode == 2 ? COLOR_WRONG : COLOR_NORMAL;
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;

        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY,
                    linePaint);
        }

        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                boolean selected = pattern.contains(Dot.of(r, c));
                dotPaint.setColor(selected ? color : COLOR_DOT);
                float dotRadius = selected ? radius * 1.5f : radius;
                canvas.drawCircle(centerX(c), centerY(r), dotRadius, dotPaint);
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** One dot of the grid; {@link #of(int, int)} returns the same instance for a position. */
    public static class Dot {

        private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    DOTS[r][c] = new Dot(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException in this stub. The
         * library checks the range and throws IllegalArgumentException.
         */
        public static Dot of(int row, int column) {
            return DOTS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
