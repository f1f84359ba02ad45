package com.dratetia.sdk.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dratetia.sdk.animation.BaseAnimatorSet;

/**
 * The dialogs' show animation: fades in while it grows past its size and settles.
 */
public class BounceEnter extends BaseAnimatorSet {
    public BounceEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1.05f, 0.95f, 1));
    }
}
