package com.dratetia.libcommon.tools;

import java.util.HashMap;
import java.util.Map;

public class ThrottleUtil {
    private static final long DEFAULT_THROTTLE_TIME = 2000; // 默认2秒
    private static final Map<String, Long> lastClickTimes = new HashMap<>();

    /**
     * 检查是否需要节流
     *
     * @param key 操作的唯一标识
     * @return true表示应该被节流（不执行），false表示可以执行
     */
    public static boolean shouldThrottle(String key) {
        return shouldThrottle(key, DEFAULT_THROTTLE_TIME);
    }

    /**
     * 检查是否需要节流
     *
     * @param key      操作的唯一标识
     * @param interval 节流时间间隔（毫秒）
     * @return true表示应该被节流（不执行），false表示可以执行
     */
    public static boolean shouldThrottle(String key, long interval) {
        long currentTime = System.currentTimeMillis();
        Long lastClickTime = lastClickTimes.get(key);

        if (lastClickTime != null && (currentTime - lastClickTime) <= interval) {
            return true;
        }

        lastClickTimes.put(key, currentTime);
        return false;
    }
}
