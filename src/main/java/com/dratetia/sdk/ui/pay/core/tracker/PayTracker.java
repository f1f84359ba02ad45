package com.dratetia.sdk.ui.pay.core.tracker;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.bean.OrderBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付事件埋点。事件分发目前通过 {@link #dispatch(String, Map)} 空实现。
 */
public final class PayTracker {

    private PayTracker() {}

    public static void track(PayEvent event, OrderBean orderBean) {
        track(event, orderBean, null, -1);
    }

    public static void track(PayEvent event, OrderBean orderBean, String detail) {
        track(event, orderBean, detail, -1);
    }

    public static void track(PayEvent event, OrderBean orderBean, String detail, int elapsedMs) {
        if (event == null || orderBean == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{} , new byte[]{}), event.event());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), safe(orderBean.data != null ? orderBean.data.my_order_no : null));
        if (!TextUtils.isEmpty(detail)) {
            params.put(StringFog.decrypt(new byte[]{} , new byte[]{}), detail);
        }
        if (elapsedMs >= 0) {
            params.put(StringFog.decrypt(new byte[]{} , new byte[]{}), elapsedMs);
        }

        dispatch(event.event(), params);
    }

    private static void dispatch(String eventName, Map<String, Object> params) {
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }
}
