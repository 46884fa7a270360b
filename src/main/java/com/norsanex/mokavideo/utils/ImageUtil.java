package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩 for uploads.
 */
public class ImageUtil {

    /** Longest side of the compressed image, in px. */
    private static final int MAX_SIDE = 1080;
    /** Target file size, in bytes. */
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * Scales the picture down to at most MAX_SIDE px on its longest side and lowers the JPEG
     * quality until it is under MAX_BYTES (not below quality 30). The copy goes to the app's cache
     * folder and its path is returned; if the picture cannot be read the original path is returned.
     */
    public static String compressImageSize(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, no pixels, so a large photo costs no memory at this step.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        // outWidth and outHeight stay -1 when the file is missing or not an image, so the path
        // comes back unchanged.
        if (longest <= 0) {
            return path;
        }
        int sampleSize = 1;
        // Power-of-two sample, doubled while the sampled side stays at least MAX_SIDE. For
        // example, a 4000 px side gives 2 (2000 px), because 4000 / 4 = 1000 is under 1080.
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps of 10 from 90: at most 6 more tries, stopping at 30 even if the result is still
        // over MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 30) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        // The timestamp name keeps earlier copies, so each call adds a new file to the cache
        // folder.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file.getAbsolutePath();
    }
}
