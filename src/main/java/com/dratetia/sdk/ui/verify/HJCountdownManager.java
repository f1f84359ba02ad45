package com.dratetia.sdk.ui.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.dratetia.fusionkitsdk.StringFog;

public class HJCountdownManager {
    private static final String PREFS_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_PREFIX =
            StringFog.decrypt(new byte[]{},
                    new byte[]{});

    private final SharedPreferences prefs;
    private final String key;
    private final long totalMillis;
    private CountDownTimer timer;

    public HJCountdownManager(Context context, String userId, long totalMillis) {
        this.prefs = context.getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        this.key = StringFog.decrypt(new byte[]{}, new byte[]{}) + userId;
        this.totalMillis = totalMillis;
    }

    public void start(HJCountdownStateListener listener) {
        long endTime = System.currentTimeMillis() + totalMillis;
        prefs.edit().putLong(key, endTime).apply();
        internalStart(totalMillis, listener);
    }

    public void resume(HJCountdownStateListener listener) {
        long endTime = prefs.getLong(key, 0);
        long remaining = endTime - System.currentTimeMillis();
        if (remaining > 0) {
            // ✅ 四舍五入：+500ms
            long secondsLeft = (remaining + 500) / 1000;
            listener.onState(new HJCountdownState(secondsLeft, false));
            internalStart(remaining, listener);
        } else {
            listener.onState(new HJCountdownState(0, true));
        }
    }

    private void internalStart(long durationMillis, HJCountdownStateListener listener) {
        cancel();
        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ✅ 四舍五入：+500ms
                long secondsLeft = (millisUntilFinished + 500) / 1000;
                listener.onState(new HJCountdownState(secondsLeft, false));
            }

            @Override
            public void onFinish() {
                prefs.edit().remove(key).apply();
                listener.onState(new HJCountdownState(0, true));
            }
        }.start();
    }

    public boolean isRunning() {
        long endTime = prefs.getLong(key, 0);
        return endTime > System.currentTimeMillis();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
