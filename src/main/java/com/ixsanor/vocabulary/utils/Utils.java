package com.ixsanor.vocabulary.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Utils {

    /**
     * Converts density-independent pixels to pixels for the screen of these resources.
     */
    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
