/*
 * Bitmap helpers: density-aware rescaling that keeps the aspect ratio, and writing a bitmap to a
 * file as PNG.
 */
package com.talravia.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    public static Bitmap scaleBitmapByDensity(Bitmap source, int width) {
        // The int argument is taken as dp and becomes the target height in pixels; the width
        // follows the source ratio. A 400x200 source with argument 100 at density 2 gives 400x200.
        int scaledHeight = (int) (width * Resources.getSystem().getDisplayMetrics().density);
        int scaledWidth = (int) ((double) (source.getWidth() * scaledHeight) / source.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return scaledBitmap;
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, File file) {
        boolean successful = true;
        try
        {
            file.createNewFile();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so a quality argument of 0 does not lower quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 , bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                fos.write(bitmapdata);
                fos.flush();
            }
            finally
            {
                fos.close();
            }
        }
        catch (Exception e)
        {
            // Any failure, in creating the file or in writing it, yields false instead of an
            // exception.
            successful = false;
        }

        return successful;
    }
}
