package com.quabevo.storymer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import cn.sun.sbaselib.utils.LogUtils;

/**
 * Picture conversions.
 */
public class PictUtils {

    /**
     * Writes a JPEG copy of a PNG beside it, the name's last three characters replaced by "jpeg"
     * ("a.png" gives "a.jpeg"). Transparent parts become white. Nothing is written when the file
     * cannot be decoded.
     */
    public static void pngToJpg(String path) {
        if (path == null || path.length() < 3) {
            return;
        }
        Bitmap png = BitmapFactory.decodeFile(path);
        if (png == null) {
            return;
        }
        Bitmap jpg = Bitmap.createBitmap(png.getWidth(), png.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(jpg);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(png, 0, 0, null);
        String jpgPath = path.substring(0, path.length() - 3) + "jpeg";
        try (FileOutputStream out = new FileOutputStream(jpgPath)) {
            jpg.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            png.recycle();
            jpg.recycle();
        }
    }
}
