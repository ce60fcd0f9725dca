// Stand-in for com.andrognito.pinlockview.PinLockView (the PinLockView library, which no registry
// here serves). It keeps only the members the app calls, plus the keypad they need.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A keypad of the digits 1 to 9 and 0 and a delete key, building a 4-digit PIN. Each key is a
 * TextView: a digit key's text is its digit, the delete key's content description is "Delete".
 */
public class PinLockView extends LinearLayout {

    /**
     * Fixed at 4 in this stub, unlike the library, where the PIN length can be set through
     * setPinLength or an XML attribute.
     */
    private static final int PIN_LENGTH = 4;
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {null, "0", "\u232B"},
    };

    private String pin = "";
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    /**
     * This stub builds its keys from plain TextViews and reads no custom attributes, unlike the
     * library, which is a RecyclerView styled from XML attributes.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildKeys(context);
    }

    private void buildKeys(Context context) {
        int keyHeight = (int) (72 * getResources().getDisplayMetrics().density);
        TypedValue background = new TypedValue();
        boolean hasBackground = context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, background, true)
                && background.resourceId != 0;
        for (int r = 0; r < KEYS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < KEYS[r].length; c++) {
                final String label = KEYS[r][c];
                TextView key = new TextView(context);
                key.setGravity(Gravity.CENTER);
                key.setTextColor(Color.WHITE);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                if (label != null) {
                    key.setText(label);
                    if (hasBackground) {
                        key.setBackgroundResource(background.resourceId);
                    }
                    final boolean isDelete = r == KEYS.length - 1 && c == KEYS[r].length - 1;
                    if (isDelete) {
                        key.setContentDescription("Delete");
                    }
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDelete) {
                                onDeleteKey();
                            } else {
                                onDigitKey(label);
                            }
                        }
                    });
                }
                row.addView(key, new LayoutParams(0, keyHeight, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onDigitKey(String digit) {
        if (pin.length() >= PIN_LENGTH) {
            return;
        }
        pin = pin + digit;
        updateDots();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin);
            if (pin.length() == PIN_LENGTH) {
                listener.onComplete(pin);
            }
        }
    }

    private void onDeleteKey() {
        if (pin.isEmpty()) {
            return;
        }
        pin = pin.substring(0, pin.length() - 1);
        updateDots();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin);
            if (pin.isEmpty()) {
                listener.onEmpty();
            }
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }

    /** Empties the PIN and the indicator dots; no listener call. */
    public void resetPinLockView() {
        pin = "";
        updateDots();
    }

    /** Shows the count of digits entered on {@code dots}. */
    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        updateDots();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }
}
