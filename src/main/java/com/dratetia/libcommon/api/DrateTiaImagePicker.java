package com.dratetia.libcommon.api;

import android.content.Context;
import android.content.Intent;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.proxy.ImagePickerProxyActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片选择 Facade —— 跨模块获取图片路径。
 *
 * 使用方式（调用方 Activity 中）：
 *
 * <pre>
 * DrateTiaImagePicker.pickImage(this, new Callback() {
 *     public void onPicked(String filePath) {
 *         // 接到的是图片的绝对路径
 *         // 如需 Uri，可用 Uri.fromFile(new File(filePath))
 *     }
 *     public void onCancel() { ... }
 * });
 * </pre>
 *
 * onPicked 回调接收的是图片的绝对路径（String），而非 Uri。
 */
public class DrateTiaImagePicker {

    public interface Callback {
        void onPicked(String filePath);
        void onCancel();
    }

    private static final Map<String, Callback> callbackPool = new ConcurrentHashMap<>();

    /**
     * 打开图片选择器。
     *
     * @param context  调用方 Context
     * @param callback 选中图片后回调
     */
    public static void pickImage(Context context, Callback callback) {
        String requestId = String.valueOf(System.currentTimeMillis());
        if (callback != null) {
            callbackPool.put(requestId, callback);
        }

        Intent intent = new Intent(context, ImagePickerProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), requestId);
        context.startActivity(intent);
    }

    /**
     * 选中回调（ImagePickerProxyActivity 调用）。
     *
     * @param requestId 请求 ID
     * @param filePath  图片的绝对路径
     */
    public static void notifyPicked(String requestId, String filePath) {
        Callback callback = callbackPool.remove(requestId);
        if (callback != null) {
            callback.onPicked(filePath);
        }
    }

    /**
     * 取消回调（ImagePickerProxyActivity 调用）。
     */
    public static void notifyCancel(String requestId) {
        Callback callback = callbackPool.remove(requestId);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
