/* Stand-in for Luban (top.zibin:Luban, not served): compresses images above a size to JPEG on a worker thread, callbacks on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    /** Longest side, in pixels, a compressed image is sampled down to (by powers of two). */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder load(String path) {
            files.add(new File(path));
            return this;
        }

        /** Files up to this size (KB) are handed back as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        /** apply(path) == false: hand the file back as it is. */
        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** For each loaded file in turn, on a worker thread: onStart, then onSuccess(result) or onError(e), posted to the main thread. */
        public void launch() {
            final OnCompressListener l = listener;
            // With no listener, nothing is compressed here at all, whereas the library still
            // compresses and only skips the callbacks. A launch with no files loaded also posts no
            // onError here, while the library reports a NullPointerException to onError.
            if (l == null) {
                return;
            }
            final List<File> todo = new ArrayList<>(files);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (File file : todo) {
                    main.post(l::onStart);
                    final File result;
                    try {
                        result = compress(file);
                    } catch (Throwable e) {
                        main.post(() -> l.onError(e));
                        continue;
                    }
                    main.post(() -> l.onSuccess(result));
                }
            }, "luban").start();
        }

        private File compress(File file) throws IOException {
            if (!file.isFile()) {
                throw new IOException("no such file: " + file);
            }
            if (file.length() <= ignoreByKb * 1024L
                    || (predicate != null && !predicate.apply(file.getAbsolutePath()))) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles while the halved side stays at or above 1280. For example, a
            // 5000 px side gives 2, because 5000/4 = 1250 stops the loop, so the image decodes at
            // 2500 px. The library computes its sample size by other aspect-ratio rules and
            // rotates JPEGs by their EXIF orientation, which this code does not.
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + file);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                bitmap.recycle();
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("JPEG compression failed: " + file);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
