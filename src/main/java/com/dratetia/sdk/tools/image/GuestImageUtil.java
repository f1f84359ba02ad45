/*
 * Draws the account name and password in black on a white 600 by 200 bitmap. It writes the bitmap
 * as a PNG into the app's external Pictures directory and returns the file, or null when writing
 * fails.
 */
package com.dratetia.sdk.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a quick account's name and password as a picture, so that the player keeps them.
 */
public class GuestImageUtil {

    public static File createAndSaveAccountImage(Context context, String userName, String password) {
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        // With 36-pixel text, the baselines at 80 and 150 keep both lines inside the 200-pixel
        // height. A long enough name or password runs past the 600-pixel right edge and is cut
        // off.
        canvas.drawText("Account: " + userName, 30, 80, paint);
        canvas.drawText("Password: " + password, 30, 150, paint);
        // The user name is part of the file name, so saving again for the same account replaces
        // the earlier picture.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "account_" + userName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
