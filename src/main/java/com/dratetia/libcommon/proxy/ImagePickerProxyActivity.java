package com.dratetia.libcommon.proxy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.api.DrateTiaImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片选择代理 Activity。
 * <p>
 * 调起系统相册 → 缩放到 1080px → 保存临时缓存 → 将路径通过
 * {@link DrateTiaImagePicker#notifyPicked} 回调。
 */
public class ImagePickerProxyActivity extends Activity {

    private static final int REQ_PICK_IMAGE = 9002;
    private String requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        requestId = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A recreated activity still has the first picker's result coming.
        if (savedInstanceState == null) {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent pick = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        pick.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        startActivityForResult(pick, REQ_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PICK_IMAGE) {
            finish();
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                InputStream is = getContentResolver().openInputStream(uri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) is.close();
                }

                Bitmap scaled = scaleBitmap(bitmap, 1080);
                String path = saveBitmapToCache(scaled);

                if (scaled != bitmap && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                DrateTiaImagePicker.notifyPicked(requestId, path);
            } catch (Exception e) {
                e.printStackTrace();
                DrateTiaImagePicker.notifyCancel(requestId);
            }
            finish();
            return;
        }
        DrateTiaImagePicker.notifyCancel(requestId);
        finish();
    }

    private String saveBitmapToCache(Bitmap bitmap) {
        try {
            File file = new File(getCacheDir(), StringFog.decrypt(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringFog.decrypt(new byte[]{}, new byte[]{}));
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

    /**
     * 按比例缩放，最长边不超过 maxSize 像素。
     */
    private Bitmap scaleBitmap(Bitmap src, int maxSize) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (w <= maxSize && h <= maxSize) return src;
        float ratio = Math.min((float) maxSize / w, (float) maxSize / h);
        return Bitmap.createScaledBitmap(src, (int) (w * ratio), (int) (h * ratio), true);
    }
}
