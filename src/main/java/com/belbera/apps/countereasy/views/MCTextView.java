/*
 * TextView subclass that adds no behavior. Each of its four constructors only forwards its
 * arguments to the matching TextView constructor.
 */
package com.belbera.apps.countereasy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MCTextView extends TextView {

    public MCTextView(Context context) {
        super(context);
    }

    public MCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MCTextView(Context context, AttributeSet attrs, int defStyle, int i) {
        super(context, attrs, defStyle, i);
    }
}
