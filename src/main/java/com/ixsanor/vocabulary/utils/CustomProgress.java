/*
 * A plain view that paints a green bar over the share of its width, from the left, given in
 * percent by setProgress.
 */
package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game's progress bar: fills the given percent of its width from the left.
 */
public class CustomProgress extends View {

    private final Paint paint = new Paint();
    private int         progress;

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(76, 175, 80));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate() makes onDraw run again with the new value.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a 300-pixel-wide view a progress of 40 fills 300 * 40 / 100 = 120 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
