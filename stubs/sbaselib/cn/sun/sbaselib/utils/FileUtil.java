/* Stand-in for the maker's base library cn.sun.sbaselib (not served): app folders for photos/compressed images and bitmap files. */
package cn.sun.sbaselib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileUtil {

    /** root of the app's own files: external files dir when there is one, else the internal files dir */
    public static String getRootFilePath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        return mkdirs(root).getAbsolutePath();
    }

    public static String getPhotoPath(Context context) {
        return mkdirs(new File(getRootFilePath(context), "photo")).getAbsolutePath();
    }

    public static String getComprePath(Context context) {
        return mkdirs(new File(getRootFilePath(context), "compress")).getAbsolutePath();
    }

    /** deletes a file or a folder with its content */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        return delete(new File(path));
    }

    /** writes the bitmap (PNG for .png, else JPEG) and returns the path, or null when it could not be written */
    public static String saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) return null;
        File file = new File(path);
        if (file.getParentFile() != null) mkdirs(file.getParentFile());
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** writes the bitmap as a 24-bit Windows BMP file dir/name */
    public static File saveBitmapToBmpFile(String dir, String name, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rowSize = (w * 3 + 3) / 4 * 4;
        int imageSize = rowSize * h;
        ByteBuffer buf = ByteBuffer.allocate(54 + imageSize).order(ByteOrder.LITTLE_ENDIAN);
        buf.put((byte) 'B').put((byte) 'M').putInt(54 + imageSize).putInt(0).putInt(54);
        buf.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).putInt(0).putInt(imageSize)
                .putInt(2835).putInt(2835).putInt(0).putInt(0);
        int[] row = new int[w];
        for (int y = h - 1; y >= 0; y--) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                buf.put((byte) c).put((byte) (c >> 8)).put((byte) (c >> 16));
            }
            for (int p = w * 3; p < rowSize; p++) buf.put((byte) 0);
        }
        File folder = mkdirs(new File(dir));
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static boolean delete(File file) {
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }
}
