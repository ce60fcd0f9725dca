/*
 * Adds nothing to TextView: each constructor hands its arguments to the matching TextView
 * constructor, so the view behaves exactly like a plain TextView.
 */
package com.dorlavia.videoplayer.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView subclass used by the settings layout.
 */
public class BeautyTextView extends TextView {

    public BeautyTextView(Context context) {
        super(context);
    }

    public BeautyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
