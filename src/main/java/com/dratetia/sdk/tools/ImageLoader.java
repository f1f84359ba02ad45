package com.dratetia.sdk.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    private static ImageLoader instance;
    private LruCache<String, Bitmap> memoryCache;
    private File cacheDir;
    private Bitmap defaultImage;

    private ImageLoader(Context context) {
        // 初始化内存缓存
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8; // 取最大内存的 1/8 作为缓存大小
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };

        // 初始化文件缓存目录
        cacheDir = context.getCacheDir();

        // 初始化默认图片
        defaultImage = BitmapFactory.decodeResource(context.getResources(),
                ResourcesUtil.getDrawableId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(defaultImage);
            new ImageLoadTask(url, imageView, false).execute();
        }
    }

    public void loadAvatar(String url, ImageView imageView) {
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(cropToCircle(bitmap));
        } else {
            imageView.setImageBitmap(defaultImage);
            new ImageLoadTask(url, imageView, true).execute();
        }
    }

    private Bitmap getBitmapFromCache(String url) {
        // 先从内存缓存中获取
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }

        // 再从文件缓存中获取
        String fileName = url.hashCode() + StringFog.decrypt(new byte[]{},
                new byte[]{});
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        }

        return null;
    }

    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private String url;
        private ImageView imageView;
        private boolean isAvatar;

        public ImageLoadTask(String url, ImageView imageView, boolean isAvatar) {
            this.url = url;
            this.imageView = imageView;
            this.isAvatar = isAvatar;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                // 从网络下载图片
                URL imageUrl = new URL(url);
                connection = (HttpURLConnection) imageUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                Utils.closeQuietly(input, connection);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // 缓存原图，头像只在显示时裁剪
                getInstance(imageView.getContext()).addBitmapToCache(url, bitmap);
                if (isAvatar) {
                    bitmap = cropToCircle(bitmap);
                }
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageBitmap(defaultImage);
            }
        }
    }

    private void addBitmapToCache(String url, Bitmap bitmap) {
        // 添加到内存缓存
        if (memoryCache.get(url) == null) {
            memoryCache.put(url, bitmap);
        }

        // 添加到文件缓存
        String fileName = url.hashCode() + StringFog.decrypt(new byte[]{},
                new byte[]{});
        File file = new File(cacheDir, fileName);
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Bitmap cropToCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, radius, radius);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
