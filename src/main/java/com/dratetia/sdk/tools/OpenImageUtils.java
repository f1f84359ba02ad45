package com.dratetia.sdk.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.tools.image.AsyncImageLoader;

public class OpenImageUtils {
    private AsyncImageLoader imageLoader;

    public OpenImageUtils(Context context) {
        printLog(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        imageLoader = new AsyncImageLoader(context);
    }

    public interface OpenImageCallback {
        void onSuccess(Bitmap bitmap, String url);

        void onFail(String url);
    }

    public void loadBitmap(String url, OpenImageCallback callback) {
        printLog(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        imageLoader.downloadImage(url, new AsyncImageLoader.onImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap, String url) {
                if (bitmap != null) {
                    callback.onSuccess(bitmap, url);
                } else { //为空，图片加载失败的情况
                    callback.onFail(url);
                }
            }
        });
    }


    public void printLog(String str) {
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}) + str);
    }
}
