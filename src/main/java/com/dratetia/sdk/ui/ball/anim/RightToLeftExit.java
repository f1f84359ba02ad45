package com.dratetia.sdk.ui.ball.anim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.animation.BaseAnimatorSet;
import com.dratetia.sdk.tools.ScreenUtils;

public class RightToLeftExit extends BaseAnimatorSet {
    public RightToLeftExit() {
        duration = 500L;
    }


    @Override
    public void setAnimation(View target) {
        target.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(

                ObjectAnimator.ofFloat(target,StringFog.decrypt(new byte[]{}, new byte[]{}), 0f,-ScreenUtils.getScreenWidth())

        );
    }
}
