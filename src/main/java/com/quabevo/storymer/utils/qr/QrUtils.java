/*
 * Draws text into an ImageView as a QR code. createCodeAndLogo picks a pixel side from the view,
 * or a dp default before layout, and createCode turns ZXing's bit matrix into a black and white
 * bitmap. loadLocalLogo decodes an optional logo from local sources only, and addLogo paints it
 * over the centre of that same bitmap. The logo bitmap is recycled once drawn, while the code
 * bitmap is handed to the view. Errors are logged and end in an empty view or in a code without a
 * logo.
 */
package com.quabevo.storymer.utils.qr;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.quabevo.storymer.utils.TextUtils;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.sun.sbaselib.utils.LogUtils;

/**
 * QR code pictures.
 */
public class QrUtils {

    /**
     * Side of the picture when the ImageView has no size yet, in dp.
     */
    private final static int DEFAULT_SIZE_DP = 200;

    /**
     * Draws content as a QR code (black on white, high error correction) into imageView, with the
     * logo in the middle at a fifth of the side. The logo is read only from a local file path or a
     * file:, content: or android.resource: uri; anything else, including an http address, or a
     * logo that cannot be decoded, is left out and the plain code is shown. An empty content
     * clears the ImageView.
     */
    public static void createCodeAndLogo(Context context, ImageView imageView, String content, String logoUrl) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            imageView.setImageDrawable(null);
            return;
        }
        // The larger of width and height is used. Before layout both are 0, so the dp default
        // applies: 200 dp at density 2.0 gives 400 px, and at 2.75 the cast truncates 550.0 to
        // 550.
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = (int) (DEFAULT_SIZE_DP * imageView.getResources().getDisplayMetrics().density);
        }
        Bitmap code;
        try {
            code = createCode(content, size);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e(e);
            imageView.setImageDrawable(null);
            return;
        }
        // Without a context, the view's own context serves for reading content: and
        // android.resource: logos.
        Bitmap logo = loadLocalLogo(context == null ? imageView.getContext() : context, logoUrl);
        if (logo != null) {
            // addLogo draws into code itself, so the logo bitmap is no longer needed and can be
            // recycled before code goes to the view.
            addLogo(code, logo);
            logo.recycle();
        }
        imageView.setImageBitmap(code);
    }

    private static Bitmap createCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets the code still scan with part of it covered, which is what leaves room for
        // the logo. At a fifth of the side, the logo covers 1/25 of the area.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module is kept instead of ZXing's wider default, so the code fills
        // more of the view.
        hints.put(EncodeHintType.MARGIN, 1);
        // ZXing never returns a matrix smaller than the code needs, so width and height are read
        // back from the matrix rather than taken from size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // The bitmap from createBitmap(width, height, config) is mutable, which the Canvas in
        // addLogo needs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static Bitmap loadLocalLogo(Context context, String logoUrl) {
        if (TextUtils.isEmpty(logoUrl)) {
            return null;
        }
        try {
            // An absolute path has no scheme once parsed as a Uri, so it is checked first and
            // decoded straight from the file.
            if (logoUrl.startsWith("/")) {
                return BitmapFactory.decodeFile(logoUrl);
            }
            Uri uri = Uri.parse(logoUrl);
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            // Only content: and android.resource: go through the ContentResolver. Any other
            // scheme, such as http, falls through to the null below.
            if (context != null && (ContentResolver.SCHEME_CONTENT.equals(scheme)
                    || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme))) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // decodeStream and decodeFile return null for data they cannot decode, and the
                    // caller treats null as no logo.
                    return in == null ? null : BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    private static void addLogo(Bitmap code, Bitmap logo) {
        int side = Math.min(code.getWidth(), code.getHeight());
        // For a 400 px code the logo side is 80, and the centring below puts it at left 160, top
        // 160.
        int logoSide = side / 5;
        // A code narrower than 5 px gives a logo side of 0, so nothing is drawn.
        if (logoSide <= 0 || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        int left = (code.getWidth() - logoSide) / 2;
        int top = (code.getHeight() - logoSide) / 2;
        Canvas canvas = new Canvas(code);
        // A null source rectangle scales the whole logo into the square, so a logo that is not
        // square is stretched.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), null);
    }
}
