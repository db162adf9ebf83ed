/*
 * Decodes an image file into a smaller bitmap. loadResizedBitmap first reads only the bounds and
 * picks a target size within 780x1200 that keeps the aspect ratio. It then asks
 * calculateInSampleSize for an integer downsampling factor, draws the decoded bitmap centered and
 * scaled onto a canvas of the target size, rotates it by the EXIF orientation, and round-trips it
 * through JPEG at quality 85. One instance is shared through getInstance.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    private static ImageUtils imageUtils;

    /**
     * When the image exceeds the target, starts from the smaller of the rounded height and width
     * ratios, then raises the factor until the decoded pixel count is at most twice the target's.
     * Example: 3000x4000 against 780x1040 gives round(3.85)=4 both ways, and 12,000,000/16=750,000
     * is under 1,622,400, so the result is 4.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio >= widthRatio) {
                heightRatio = widthRatio;
            }
            inSampleSize = heightRatio;
        }
        while (((float) (width * height)) / ((float) (inSampleSize * inSampleSize)) > reqWidth * reqHeight * 2) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ImageUtils getInstance() {
        if (imageUtils == null) {
            imageUtils = new ImageUtils();
        }
        return imageUtils;
    }

    /**
     * Returns a JPEG-recompressed bitmap of at most 780x1200 with its EXIF rotation applied.
     * A file that does not decode as an image gives null.
     */
    public Bitmap loadResizedBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float actualWidth = (float) width;
        float actualHeight = (float) height;
        float ratio = actualWidth / actualHeight;
        // Fit the image into at most 780x1200, keeping its aspect ratio
        if (actualHeight > 1200.0f || actualWidth > 780.0f) {
            // Example: 3000 wide by 4000 high has ratio 0.75, so width becomes 780 and height
            // (int)(4000*780/3000)=1040. A 1000x2000 image (ratio 0.5) gets height 1200 and width
            // 600, and a ratio of exactly 0.65 gives 780x1200. Images inside both limits keep
            // their size.
            if (ratio < 0.65f) {
                width = (int) (actualWidth * (1200.0f / actualHeight));
                height = 1200;
            } else {
                if (ratio > 0.65f) {
                    height = (int) (actualHeight * (780.0f / actualWidth));
                } else {
                    height = 1200;
                }
                width = 780;
            }
        }
        // The sample size is computed from the raw bounds still held in options, before the full
        // decode overwrites them.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            scaledBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (scaledBitmap == null) {
            return null;
        }
        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bmp = null;
        }
        // After the real decode, outWidth and outHeight hold the sampled size, so these ratios
        // stretch it to the target; 3000x4000 sampled by 4 decodes to 750x1000, and both ratios
        // are 1040/1000 = 1.04.
        float ratioX = ((float) width) / options.outWidth;
        float ratioY = ((float) height) / options.outHeight;
        float middleX = ((float) width) / 2.0f;
        float middleY = ((float) height) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(bmp);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centered, so scaling about the middle makes it fill the whole target
        // canvas.
        canvas.drawBitmap(scaledBitmap, middleX - ((float) (scaledBitmap.getWidth() / 2)), middleY - ((float) (scaledBitmap.getHeight() / 2)), new Paint(2));
        Bitmap rotatedBitmap;
        try {
            ExifInterface ei = new ExifInterface(filePath);
            try {
                // EXIF orientations 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value
                // leaves an identity matrix, and the copy is not rotated.
                int orientation = ei.getAttributeInt("Orientation", 0);
                Matrix rotationMatrix = new Matrix();
                if (orientation == 6) {
                    rotationMatrix.postRotate(90.0f);
                } else if (orientation == 3) {
                    rotationMatrix.postRotate(180.0f);
                } else if (orientation == 8) {
                    rotationMatrix.postRotate(270.0f);
                }
                rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), rotationMatrix, true);
            } catch (Exception e) {
                // When EXIF reading fails, the unrotated bitmap is still returned after the same
                // JPEG round trip.
                e.printStackTrace();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                byte[] bs = stream.toByteArray();
                return BitmapFactory.decodeByteArray(bs, 0, bs.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            byte[] bs = stream.toByteArray();
            return BitmapFactory.decodeByteArray(bs, 0, bs.length);
        }
        // The result is decoded back from JPEG bytes at quality 85, so it carries JPEG compression
        // and no transparency.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        byte[] bs = stream.toByteArray();
        return BitmapFactory.decodeByteArray(bs, 0, bs.length);
    }
}
