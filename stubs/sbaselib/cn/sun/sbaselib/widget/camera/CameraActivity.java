/* Stand-in for the maker's base library cn.sun.sbaselib (not served): stands in for the camera device — it writes a small JPEG into the cache dir and returns RESULT_OK with its path in extra "image_path". */
package cn.sun.sbaselib.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * No camera preview: on create it "takes" a 160x100 picture (front/back side colour from extra
 * {@link #EXTRA_FRONT}, label from {@link #EXTRA_TAKE_TYPE}), saves it as cacheDir/camera_&lt;time&gt;.jpg and finishes
 * with RESULT_OK and {@link #EXTRA_IMAGE_PATH}; RESULT_CANCELED if the file cannot be written.
 * Needs a manifest entry: {@code <activity android:name="cn.sun.sbaselib.widget.camera.CameraActivity"/>}.
 */
public class CameraActivity extends Activity {
    public static final String EXTRA_FRONT = "SUN_EXTRA_ONE";
    public static final String EXTRA_TAKE_TYPE = "take_type";
    public static final String EXTRA_IMAGE_PATH = "image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean front = getIntent().getBooleanExtra(EXTRA_FRONT, true);
        int takeType = getIntent().getIntExtra(EXTRA_TAKE_TYPE, 0);

        Bitmap picture = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(front ? 0xFF4E7BF5 : 0xFF8C8C8C);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        canvas.drawText("type " + takeType, 10, 55, paint);

        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
