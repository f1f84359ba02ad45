package com.dratetia.sdk.animation.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.animation.BaseAnimatorSet;

//缩小动画
public class ZoomOutExit extends BaseAnimatorSet {
    public ZoomOutExit(){
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0, 0),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0.3f, 0),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0.3f, 0));
    }
}
