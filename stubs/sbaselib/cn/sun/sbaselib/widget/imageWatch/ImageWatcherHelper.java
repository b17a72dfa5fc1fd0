/* Stand-in for the maker's base library cn.sun.sbaselib (not served): opens an ImageWatcher in a full-screen dialog over an activity. */
package cn.sun.sbaselib.widget.imageWatch;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int statusBarOffset;
    private int errorImageRes;
    private ImageWatcher.OnStateChangedListener listener;
    private Dialog dialog;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** top offset in px (status bar height) so the images start below a translucent status bar */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        statusBarOffset = statusBarHeight;
        return this;
    }

    /** shown when an image cannot be loaded */
    public ImageWatcherHelper setErrorImageRes(int resId) {
        errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** opens the viewer on the images, starting at position; closing it reports actionTag 4 */
    public void show(List<Uri> uris, int position) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        watcher = new ImageWatcher(activity);
        watcher.setPadding(0, statusBarOffset, 0, 0);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog shown = dialog;
        watcher.setup(loader, errorImageRes, listener, () -> {
            if (shown.isShowing()) shown.dismiss();
        });
        // back key closes like a tap
        dialog.setOnCancelListener(d -> watcher.close());
        dialog.show();
        watcher.show(uris, position);
    }

    /** the back key: closes the viewer when it is open; true if it was */
    public boolean handleBackPressed() {
        if (dialog == null || !dialog.isShowing()) return false;
        watcher.close();
        return true;
    }

    public ImageWatcher getImageWatcher() {
        return watcher;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
