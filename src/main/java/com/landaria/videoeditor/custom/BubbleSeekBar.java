/*
 * A SeekBar whose integer progress maps onto a float scale. applyConfig turns a builder's min, max
 * and step into the bar's max, and getProgressFloat maps progress back onto the scale. onDraw
 * paints the rounded value above the thumb.
 */
package com.landaria.videoeditor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * A seek bar over a scale from minScale to maxScale in steps of stepScale, with the value drawn in
 * a bubble over the thumb. The scale is set through getConfigBuilder() and apply().
 */
public class BubbleSeekBar extends AppCompatSeekBar {
    /**
     * With these defaults getProgressFloat equals the raw progress until a config is applied.
     */
    private float minScale = 0f;
    private float stepScale = 1f;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubblePaint.setTextSize(DeviceDimenUtils.spToPx(14));
        bubblePaint.setTextAlign(Paint.Align.CENTER);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    final void applyConfig(BubbleConfigBuilder builder) {
        minScale = builder.minScale;
        stepScale = builder.stepScale;
        // The bar counts steps, not scale units: min 1, max 7 and step 1 give a max of 6.
        setMax(Math.round((builder.maxScale - builder.minScale) / builder.stepScale));
        invalidate();
    }

    /**
     * The value at the thumb. With minScale 1 and stepScale 1, progress 2 gives 3.
     */
    public float getProgressFloat() {
        return minScale + getProgress() * stepScale;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Thumb bounds are relative to the padded track, so the padding is added and the thumb
        // offset taken off to reach the thumb's centre in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        String value = String.valueOf(Math.round(getProgressFloat()));
        // A baseline one text size below the top keeps the text inside the top of the view.
        canvas.drawText(value, x, bubblePaint.getTextSize(), bubblePaint);
    }
}
