/* Stand-in for the maker's base library cn.sun.sbaselib (not served): its camera screen asks the phone's camera for the picture and returns RESULT_OK with that file's path in extra "image_path". */
package cn.sun.sbaselib.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * No preview of its own: on create it starts {@link MediaStore#ACTION_IMAGE_CAPTURE}; the picture that comes back
 * (the result's data Uri) is copied to cacheDir/camera_&lt;time&gt;.jpg and handed back under {@link #EXTRA_IMAGE_PATH}.
 * RESULT_CANCELED when the camera returns no picture or it cannot be read.
 * Needs a manifest entry: {@code <activity android:name="cn.sun.sbaselib.widget.camera.CameraActivity"/>}.
 */
public class CameraActivity extends Activity {
    public static final String EXTRA_IMAGE_PATH = "image_path";
    private static final int TAKE_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        Uri picture = data == null ? null : data.getData();
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && picture != null) {
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(picture);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
