package com.dratetia.sdk.ui.ball.listener;

import android.view.MotionEvent;

/**
 * Small touch listener
 */
public interface BallTouchListener {

    /**
     * down
     */
    void onDown(MotionEvent event);


    void onMove(MotionEvent event);

    void onUp(MotionEvent event);
}
