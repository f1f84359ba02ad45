/*
 * Draws its own text instead of using TextView's drawing, moving it 3 pixels left on each frame.
 * Each draw asks for the next one 16 ms later, so the text keeps moving while the view is on
 * screen.
 */
package com.dratetia.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * A line of text that scrolls from the right edge of its scroll width to the left, again and again.
 */
public class MarqueeTextView extends TextView {
    private static final int STEP_PX = 3;
    private static final long FRAME_MS = 16;
    private int coordinateY;
    private int scrollWidth;
    /**
     * NaN means no frame has been drawn yet, so the first draw starts at the right edge.
     */
    private float x = Float.NaN;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public void setCoordinateY(int coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = String.valueOf(getText());
        float textWidth = getPaint().measureText(text);
        // Example: with scrollWidth 600 and text 120 wide, x falls through 600, 597 and so on down
        // to -120, the last position drawn. On the next draw x is -123, past -120, so it resets to
        // 600.
        if (Float.isNaN(x) || x < -textWidth) {
            x = scrollWidth;
        }
        getPaint().setColor(getCurrentTextColor());
        canvas.drawText(text, x, coordinateY, getPaint());
        x -= STEP_PX;
        postInvalidateDelayed(FRAME_MS);
    }
}
