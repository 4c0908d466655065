/*
 * Decodes an image from a content Uri in two passes, each on its own stream. The first pass reads
 * only the bounds, and the second decodes the pixels with a power-of-two sample size.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩
 */
public class BitmapUtil {

    /**
     * 长边最大像素
     */
    private static final int MAX_SIZE = 1280;

    /**
     * 按Uri读取图片，按比例缩小到长边不超过1280
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
        BitmapFactory.decodeStream(input, null, options);
        // The bounds pass has consumed this stream, so the second pass opens a new one.
        input.close();

        int size = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // sampleSize doubles until the long side divided by it is at most 1280. For 4000 px, 2
        // gives 2000 and 4 gives 1000, so 4 is used. Unreadable bounds give -1, the loop never
        // runs, and the sample size stays 1.
        while (size / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }

        // Fresh options reset inJustDecodeBounds to false, so this pass decodes real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }
}
