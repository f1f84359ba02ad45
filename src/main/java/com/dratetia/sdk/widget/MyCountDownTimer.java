package com.dratetia.sdk.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;

public class MyCountDownTimer extends CountDownTimer {

    TextView timeButton;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTimeButton(TextView button) {
        timeButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置不可点击
        timeButton.setClickable(false);
        //设置倒计时时间
        timeButton.setText(millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onFinish() {
        //重新给Button设置文字
        timeButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //设置可点击
        timeButton.setClickable(true);
    }
}
