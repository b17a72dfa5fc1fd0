/*
 * Static bitmap helpers that share no state. They capture a View as a Bitmap, lower JPEG quality
 * until the encoded size is about 500 KB (writing a file or decoding back to a Bitmap), extract
 * thumbnails, and scale with a Matrix either per axis or keeping the aspect ratio.
 */
package com.quabevo.storymer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;

import cn.sun.sbaselib.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {


    /**
     * Enables and builds the view's drawing cache, then returns a copy of it, so the result does
     * not share pixels with the cache.
     */
    public static Bitmap convertViewToBitmap2(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * The background, or white when there is none, is drawn first so that transparent parts of the
     * view are not left clear; the view must have a non-zero size, because createBitmap rejects 0
     * dimensions.
     */
    public static Bitmap copyByCanvas2(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 压缩图片
     *
     * @param cacheDir 压缩后图片输出路径
     * @param srcPath 压缩前图片路径
     */
    static public String compressImage(String cacheDir, String srcPath) {
        // Decodes the file, encodes it as JPEG and writes it under cacheDir with a timestamped
        // name; a file that cannot be decoded, or any exception, gives null.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

                //循环判断如果压缩后图片是否大于500kb,大于继续压缩
                int quality = 100;
                // Size is checked in whole KB, so 512,999 bytes counts as 500 and ends the loop;
                // quality is lowered after each encode, so the loop encodes at 100, 95, ..., 10
                // and stops there at the latest.
                while (baos.size() / 1024 > 500 && quality>5) {
                    // 重置baos即清空baos
                    baos.reset();
                    // 这里压缩quality%，把压缩后的数据存放到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // 每次都减少5
                    quality -= 5;
                }


                String filename = cacheDir + File.separator + "comp_" + System.currentTimeMillis() + ".jpeg";
                File file = new File(filename);
                // deleteOnExit only schedules removal when the VM exits; the FileOutputStream
                // below overwrites the file now.
                if (file.exists()) {
                    file.deleteOnExit();
                }

                FileOutputStream out = null;
                out = new FileOutputStream(file);
                baos.writeTo(out);
                out.flush();
                out.close();

                return file.getAbsolutePath();
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 质量压缩
     *
     * @param bitmap 源图片
     * @return
     */
    private static Bitmap compressImage(Bitmap bitmap) {
        // Lowers JPEG quality in steps of 10 until the encoded size is at most 500 KB, then
        // decodes it back; the result shows the compression artifacts, but its memory use still
        // follows its pixel dimensions.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

            //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            int quality = 100;
            while (baos.toByteArray().length / 1024 > 500) {
                // 重置baos即清空baos
                baos.reset();
                // 这里压缩quality%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // 每次都减少10
                quality -= 10;
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 把ByteArrayInputStream数据生成图片
            return BitmapFactory.decodeStream(isBm);
        } else {
            return null;
        }
    }


    /**
     * 获取图片缩略图
     *
     * @param bm     源图片
     * @param width  缩略图的宽
     * @param height 缩略图的高
     */
    public static Bitmap getThumbnail(Bitmap bm, int width, int height) {
        // ThumbnailUtils scales and center-crops to exactly width by height.
        return ThumbnailUtils.extractThumbnail(bm, width, height);
    }


    /**
     * 按宽高分别缩放图片，横图以宽对应 maxWidth，竖图以高对应 maxWidth
     */
    public static Bitmap compressBitmap1(Bitmap bitmap, double maxWidth, double maxHeight) {
        // 1. 获取图片宽高
        float realWidth = bitmap.getWidth();
        float realHeight = bitmap.getHeight();

        // 2. 获取需要缩放的比例
        float scaleWidth, scaleHeight;
        // Each axis is scaled on its own, so the aspect ratio is not kept: 2000x1000 with max
        // 1000x800 scales by 0.5 and 0.8 to 1000x800, while portrait 1000x2000 swaps the targets
        // and gives 800x1000; a square image takes the portrait branch.
        if (realWidth > realHeight) {
            scaleWidth = (float) maxWidth / realWidth;
            scaleHeight = (float) maxHeight / realHeight;
        } else {
            scaleWidth = (float) maxHeight / realWidth;
            scaleHeight = (float) maxWidth / realHeight;
        }

        // 3. 获取 Matrix 并设置进行缩放的比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 4. 创建目标 Bitmap 对象
        return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                (int) realWidth,
                (int) realHeight,
                matrix,
                true);
    }


    /**
     * Scales only when either side is over its bound, and uses the smaller ratio so the aspect
     * ratio is kept: 4000x3000 with max 1920x1080 gives ratios 0.48 and 0.36, so 0.36 and
     * 1440x1080; otherwise the same instance is returned.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double MaxWidth, double MaxHeight) {
        float realWidth = bitmap.getWidth();
        float realHeight = bitmap.getHeight();
        if (realWidth > MaxWidth || realHeight > MaxHeight) {
            float widthRatio = (float) MaxWidth / realWidth;
            float heightRatio = (float) MaxHeight / realHeight;
            float scale = widthRatio > heightRatio ? heightRatio : widthRatio;
            LogUtils.d("BitmapUtils", "before[" + realWidth + ", " + realHeight + "] max[" + MaxWidth + ", " + MaxHeight + "] scale:" + scale);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, (int) realWidth, (int) realHeight, matrix, true);
        } else {
            return bitmap;
        }
    }
}
