/*
 * Shrinks and reorients an image file and writes the result to disk. compressImage creates the
 * destination folders and feeds decodeSampledBitmapFromFile's output to the compressor. The
 * decoder reads only the bounds first, lets calculateInSampleSize pick a power-of-two reduction,
 * decodes at that size, then rotates the pixels to match the EXIF orientation tag.
 */
package com.galbevel.hpb.shared;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static File compressImage(File file, final int reqWidth, final int reqHeight,
                                     Bitmap.CompressFormat compressFormat, int quality,
                                     String destinationPath) throws IOException {
        File newFile = new File(destinationPath);
        File parent = newFile.getParentFile();
        // Missing folders are created first so opening the output stream on a fresh path does not
        // fail.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destinationPath);
            Bitmap bitmap = decodeSampledBitmapFromFile(file, reqWidth, reqHeight);
            bitmap.compress(compressFormat, quality, fos);
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
        return new File(destinationPath);
    }

    public static Bitmap decodeSampledBitmapFromFile(File imageFile, final int reqWidth,
                                                     final int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, but outWidth and outHeight are filled in for
        // the sample-size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        // EXIF codes 6, 3 and 8 mean the image needs a 90, 180 or 270 degree turn; any other
        // value, including the default 0 for a missing tag, leaves the matrix unrotated.
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, final int reqWidth,
                                            final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles the factor while one more halving would still meet both targets: for
            // 4000x3000 with a 1000x750 request, the factor goes 1, 2, 4, then stops, since 2000/4
            // is 500, and the image decodes at 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
