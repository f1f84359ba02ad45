package com.dratetia.sdk.animation.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.animation.BaseAnimatorSet;

//渐隐缩小动画
public class ZoomInExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 1.25f, 0),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 1.25f, 0),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0, 0));
    }
}
