/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the ImageWatcher loader — local images are decoded, remote ones get a placeholder (no Glide, no network). */
package cn.sun.sbaselib.widget.imageWatch.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.sun.sbaselib.utils.GlideUtils;
import cn.sun.sbaselib.widget.imageWatch.ImageWatcher;

public class GlideImageWatchLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, ImageView target, Runnable onError) {
        Bitmap bitmap = GlideUtils.decodeLocal(context, uri);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
            return;
        }
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            target.setImageDrawable(new ColorDrawable(GlideUtils.PLACEHOLDER_COLOR));
        } else {
            onError.run();
        }
    }
}
