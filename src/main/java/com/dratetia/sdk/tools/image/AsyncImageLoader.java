/*
 * Runs each download's fetch and decode on a thread from one cached pool shared by every loader.
 * The listener call is then posted to the main looper, so listener code may touch views.
 */
package com.dratetia.sdk.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image off the main thread and hands the bitmap (null on failure) back on it.
 */
public class AsyncImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader(Context context) {
    }

    public interface onImageLoaderListener {
        void onImageLoader(Bitmap bitmap, String url);
    }

    public void downloadImage(final String url, final onImageLoaderListener listener) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when decoding throws. Data that is no
            // image makes decodeStream return null without an exception.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            // The url is handed back so that a listener shared by several downloads can match each
            // bitmap to its request.
            mainHandler.post(() -> listener.onImageLoader(result, url));
        });
    }
}
