package app.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.BaseApplication;

/**
 * Decodes images under a size cap and renders captcha text to image files.
 */
public class BitmapLoader {

    /**
     * Example: 4000x3000 bounds against 850x637 give ratios 5 and 5, so 5. Then 12,000,000 / 25 =
     * 480,000 pixels, which is under the 1,082,900 cap, so 5 stands. reqWidth and reqHeight must
     * be positive.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Use a sample size of 1 unless the image is larger than the target in either dimension
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
            // with both dimensions larger than or equal to the requested height and width.
            sampleSize = Math.min(heightRatio, widthRatio);
        }
        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we need to
        // increase the sample size again to make sure the image fits
        // comfortably into memory.
        final float totalPixels = width * height;
        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Grows by one, not by doubling, until the sampled pixel count is at most twice the
        // requested area.
        while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Returns a bitmap at most 850 on its longer side, rotated per EXIF, then passed through a
     * JPEG round trip at quality 85.
     */
    public static Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: it returns null and just fills outWidth and outHeight, which are -1
        // when the file cannot be read.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        float ratio = outWidth / (float) outHeight;
        int MAX_DIMENSION = 850;
        // Keeps the aspect ratio: a 3000x4000 portrait becomes 637x850, and a square over the cap
        // becomes 850x850.
        if (outHeight > MAX_DIMENSION || outWidth > MAX_DIMENSION) {
            if (ratio < 1) {
                outWidth = (int) ((MAX_DIMENSION / (float) outHeight) * outWidth);
                outHeight = MAX_DIMENSION;
            } else if (ratio > 1) {
                outHeight = (int) ((MAX_DIMENSION / (float) outWidth) * outHeight);
                outWidth = MAX_DIMENSION;
            } else {
                outHeight = MAX_DIMENSION;
                outWidth = MAX_DIMENSION;
            }
        }
        // Covers unreadable files, where both bounds are -1 and the ratio is 1. Also covers
        // portraits so thin that the scaled width truncates to 0.
        if (outWidth <= 0) {
            outWidth = MAX_DIMENSION;
        }
        if (outHeight <= 0) {
            outHeight = MAX_DIMENSION;
        }

        options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap originalBitmap = null;
        try {
            originalBitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        Bitmap croppedBitmap = null;

        try {
            croppedBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // After the full decode, options.outWidth and outHeight hold the sampled bitmap's size.
        // These scales stretch it exactly onto the target, e.g. 800 to 850 gives 1.0625.
        float scaleX = outWidth / (float) options.outWidth;
        float scaleY = outHeight / (float) options.outHeight;
        float pivotX = outWidth / 2.0f;
        float pivotY = outHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        // The target stays transparent when the decode failed or ran out of memory.
        if (originalBitmap != null) {
            Canvas canvas = new Canvas(croppedBitmap);
            canvas.setMatrix(matrix);
            // The bitmap is centred on the pivot, and the scale about that pivot stretches it to
            // fill the canvas.
            canvas.drawBitmap(originalBitmap,
                    pivotX - (originalBitmap.getWidth() / 2),
                    pivotY - (originalBitmap.getHeight() / 2),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        try {
            ExifInterface exif;
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix rotationMatrix = new Matrix();
            // Standard EXIF orientation codes: 6 needs 90 degrees, 3 needs 180 and 8 needs 270.
            // Any other value leaves the identity matrix.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationMatrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationMatrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationMatrix.postRotate(270);
            }
            // An unreadable EXIF block skips only the rotation and keeps the unrotated bitmap.
            croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), rotationMatrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned bitmap is decoded back from these JPEG bytes, so it carries quality-85
        // compression loss.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        final byte[] buffer = out.toByteArray();
        croppedBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        return croppedBitmap;
    }

    /**
     * Draws white 20px text with 4px padding on each side. The caller owns the returned file.
     */
    public static File createCaptchaFile(String captchaText) throws IOException {
        Paint textPaint = new Paint() {
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.LEFT);
                setTextSize(20f);
                setAntiAlias(true);
            }
        };
        Rect bounds = new Rect();
        textPaint.getTextBounds(captchaText, 0, captchaText.length(), bounds);
        Bitmap captchaBitmap = Bitmap.createBitmap(bounds.width() + 8, bounds.height() + 8, android.graphics.Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(captchaBitmap);
        // x=4 matches the left padding; the baseline y=18 is tied to the 20px text size.
        canvas.drawText(captchaText, 4, 18, textPaint);
        File captchaFile = new File(BaseApplication.getDirectoryLocationByName("IMAGES") + "/captcha_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(captchaFile);
        captchaBitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
        // Recycled after writing, so only the file outlives this call.
        captchaBitmap.recycle();
        fos.close();
        return captchaFile;
    }

}
