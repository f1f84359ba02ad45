package com.dratetia.libcommon.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.proxy.FacebookShareProxyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Facebook 分享 Facade。
 *
 * 支持分享链接和分享图片。
 */
public class DrateTiaFacebookShare {

    private static final String IMPL_CLASS_NAME = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public interface Callback {
        void onSuccess(String shareId);
        void onCancel();
        void onError(String message);
    }

    private static final Map<String, Callback> CALLBACK_POOL = new ConcurrentHashMap<>();

    /**
     * 分享链接
     */
    public static void shareLink(Context context, String url, String quote, Callback callback) {
        if (context == null) return;
        String requestId = String.valueOf(System.currentTimeMillis());
        if (callback != null) CALLBACK_POOL.put(requestId, callback);

        Intent intent = new Intent(context, FacebookShareProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), IMPL_CLASS_NAME);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), quote);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), requestId);
        context.startActivity(intent);
    }

    /**
     * 分享图片（传入 Bitmap，内部自动保存为缓存文件）
     */
    public static void shareImage(Context context, Bitmap bitmap, Callback callback) {
        if (context == null || bitmap == null) {
            if (callback != null) callback.onError(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            String imagePath = saveBitmapToCache(context, bitmap);
            if (imagePath == null) {
                if (callback != null) callback.onError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            String requestId = String.valueOf(System.currentTimeMillis());
            if (callback != null) CALLBACK_POOL.put(requestId, callback);

            Intent intent = new Intent(context, FacebookShareProxyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), IMPL_CLASS_NAME);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), imagePath);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), requestId);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onError(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * 保存 Bitmap 到缓存目录，返回绝对路径。
     */
    private static String saveBitmapToCache(Context context, Bitmap bitmap) {
        try {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, StringFog.decrypt(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ─── 内部回调通知 ───

    public static void notifySuccess(String requestId, String shareId) {
        Callback cb = CALLBACK_POOL.remove(requestId);
        if (cb != null) cb.onSuccess(shareId);
    }

    public static void notifyCancel(String requestId) {
        Callback cb = CALLBACK_POOL.remove(requestId);
        if (cb != null) cb.onCancel();
    }

    public static void notifyError(String requestId, String message) {
        Callback cb = CALLBACK_POOL.remove(requestId);
        if (cb != null) cb.onError(message);
    }
}
