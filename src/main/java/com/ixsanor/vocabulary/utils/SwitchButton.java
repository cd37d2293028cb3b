package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings switch: the library's SwitchButton under the app's name, as the layouts use it.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
