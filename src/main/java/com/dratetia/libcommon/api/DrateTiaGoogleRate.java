package com.dratetia.libcommon.api;

import android.content.Context;
import android.content.Intent;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.proxy.GoogleRateProxyActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Google 应用内评分 Facade。
 *
 * 使用方式：
 *   DrateTiaGoogleRate.requestRate(context, new Callback() { ... });
 */
public class DrateTiaGoogleRate {

    private static final String IMPL_CLASS =
            StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}
            );

    private static final Map<String, Callback> callbackPool = new ConcurrentHashMap<>();

    public interface Callback {
        void onSuccess();

        void onError(String message);
    }

    public static void requestRate(Context context, Callback callback) {
        if (context == null) return;

        String requestId = String.valueOf(System.currentTimeMillis());
        if (callback != null) callbackPool.put(requestId, callback);

        Intent intent = new Intent(context, GoogleRateProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), IMPL_CLASS);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), requestId);

        context.startActivity(intent);
    }

    /**
     * 成功回调（供 GoogleRateProxyActivity 调用）。
     */
    public static void notifySuccess(String requestId) {
        Callback cb = callbackPool.remove(requestId);
        if (cb != null) cb.onSuccess();
    }

    /**
     * 失败回调（供 GoogleRateProxyActivity 调用）。
     */
    public static void notifyError(String requestId, String message) {
        Callback cb = callbackPool.remove(requestId);
        if (cb != null) cb.onError(message);
    }
}
