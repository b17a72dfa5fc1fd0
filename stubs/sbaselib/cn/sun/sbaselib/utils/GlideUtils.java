/* Stand-in for the maker's base library cn.sun.sbaselib (not served): image loading without Glide or network — local files are decoded, anything else gets a grey placeholder. */
package cn.sun.sbaselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

public class GlideUtils {
    /** the placeholder shown for remote or missing images */
    public static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    public static void loadImage(Context context, String url, ImageView imageView) {
        show(context, url == null ? null : Uri.parse(url), imageView);
    }

    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, int radius) {
        loadImage(context, url, imageView);
    }

    public static void loadCorImage(Context context, String url, ImageView imageView, int radius) {
        loadImage(context, url, imageView);
    }

    public static void loadCorImage(Context context, Uri uri, ImageView imageView, int radius) {
        show(context, uri, imageView);
    }

    /** decodes a local image (file path, file:// or content:// uri); null when it is remote or unreadable */
    public static Bitmap decodeLocal(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        try {
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            }
            if ("content".equals(scheme) && context != null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return in == null ? null : BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void show(Context context, Uri uri, ImageView imageView) {
        if (imageView == null) return;
        Bitmap bitmap = decodeLocal(context, uri);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        else imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }
}
