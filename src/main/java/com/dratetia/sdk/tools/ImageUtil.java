package com.dratetia.sdk.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    private OpenImageUtils imageLoader;

    public ImageUtil(Context context) {
        printLog(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        imageLoader = new OpenImageUtils(context);
    }

    public interface ImageCallback {
        void onSuccess(Bitmap bitmap, String url);

        void onFail(String url);
    }

    public void loadBitmap(String url, ImageCallback callback) {
        printLog(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        imageLoader.loadBitmap(url, new OpenImageUtils.OpenImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String url) {
                callback.onSuccess(bitmap, url);
            }

            @Override
            public void onFail(String url) {
                callback.onFail(url);
            }
        });
    }


    public void printLog(String str) {
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + str);
    }

    /**
     * 加载图片到ImageView中（Callback主线程调用）
     *
     * @param imageView 要显示图片的ImageView
     * @param imageUrl  图片地址
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                //创建URL对象
                URL url = new URL(imageUrl);
                //打开连接
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                //获取输入流
                inputStream = connection.getInputStream();
                //将输入流转换为Bitmap
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                //在主线程更新UI
                new Handler(Looper.getMainLooper()).post(() -> {
                    //设置图片
                    imageView.setImageBitmap(bitmap);
                });
                //关闭输入流
                inputStream.close();
                //关闭连接
                connection.disconnect();
            } catch (Exception e) {
                LogUtil.e(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            } finally {
                Utils.closeQuietly(inputStream, connection);
            }
        }).start();
    }


    public static void loadImage(ImageView imageView, String imageUrl, LoadImageCallback callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                // 创建URL对象
                URL url = new URL(imageUrl);
                // 打开连接
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // 获取输入流
                inputStream = connection.getInputStream();
                // 将输入流转换为Bitmap
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    throw new IOException("image data could not be decoded");
                }

                // 在主线程更新UI
                new Handler(Looper.getMainLooper()).post(() -> {
                    // 设置图片
                    imageView.setImageBitmap(bitmap);

                    // 回调成功
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                });

                // 关闭输入流
                inputStream.close();
                // 关闭连接
                connection.disconnect();
            } catch (Exception e) {
                LogUtil.e(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();

                // 在主线程回调失败
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                });
            } finally {
                Utils.closeQuietly(inputStream, connection);
            }
        }).start();
    }

    /**
     * 回调接口
     */
    public interface LoadImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);
    }
}
