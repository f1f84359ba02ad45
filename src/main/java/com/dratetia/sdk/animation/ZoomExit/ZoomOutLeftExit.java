package com.dratetia.sdk.animation.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.animation.BaseAnimatorSet;

//缩小左侧退出
public class ZoomOutLeftExit extends BaseAnimatorSet {
    public ZoomOutLeftExit(){
        duration=1000;
    }

    @Override
    public void setAnimation(View view) {
        view.measure(0,0);
        int x = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 1, 0),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 42, -x));
    }
}
