/* Stand-in for Matisse (com.zhihu.android:matisse, not served): takes a photo with the camera app into a new file shared through a FileProvider. */
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {

    private final Activity activity;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        this.captureStrategy = strategy;
    }

    /** Creates the target file, then starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT = its content Uri for requestCode. */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        if (captureStrategy == null) {
            throw new IllegalStateException("setCaptureStrategy first");
        }
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (captureStrategy.directory != null) {
            dir = new File(dir, captureStrategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File photo = new File(dir, "JPEG_" + stamp + ".jpg");
        currentPhotoPath = photo.getAbsolutePath();
        currentPhotoUri = FileProvider.getUriForFile(context, captureStrategy.authority, photo);

        // Unlike Matisse, which goes on only when resolveActivity finds a camera app, this stub
        // starts the intent unchecked, so without one startActivityForResult throws
        // ActivityNotFoundException.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
