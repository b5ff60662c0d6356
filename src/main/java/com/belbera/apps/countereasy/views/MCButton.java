/*
 * Button subclass whose three constructors pass their arguments to Button and then call init.
 * Because init has an empty body, the view behaves exactly like a plain Button.
 */
package com.belbera.apps.countereasy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MCButton extends Button{

    public MCButton(Context context) {
        super(context);
        init(context, null);
    }

    public MCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs){

    }
}
