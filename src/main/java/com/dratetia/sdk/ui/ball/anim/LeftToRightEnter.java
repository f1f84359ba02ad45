package com.dratetia.sdk.ui.ball.anim;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.animation.BaseAnimatorSet;

public class LeftToRightEnter extends BaseAnimatorSet {
    public LeftToRightEnter() {
        duration = 500L;
    }

    @Override
    public void setAnimation(View target) {
        DisplayMetrics displayMetrics = target.getContext().getResources().getDisplayMetrics();
        
        animatorSet.playTogether(

                ObjectAnimator.ofFloat(target,StringFog.decrypt(new byte[]{}, new byte[]{}),  displayMetrics.density * -250.0F,30,-10,0)

        );
    }
}
