/*
 * Wraps a Bitmap, its size and a rotation as an ML Kit task input. create builds the frame, which
 * checks that the bitmap is non-null and the rotation is 0, 90, 180 or 270. It then passes format,
 * source, start time, size, byte count and rotation to zzmu.zza. The buffer, image, planes and
 * transform accessors return null, and format is always -1, since only the bitmap form is filled.
 */
package vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;

import java.nio.ByteBuffer;

import com.google.android.gms.common.internal.Preconditions;

import com.google.mlkit.common.sdkinternal.MLTaskInput;

public class BitmapFrame implements MLTaskInput {

    private volatile Bitmap bitmap;
    private volatile ByteBuffer buffer;
    private final int width;
    private final int height;
    private final int format;
    private final int rotation;
    private final Matrix transform;

    /**
     * Width and height are captured at construction. checkNotNull throws on a null bitmap, and
     * validateRotation throws IllegalArgumentException for any other angle before the rotation
     * field is set.
     */
    private BitmapFrame(Bitmap bitmap, int rotation) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        validateRotation(rotation);
        this.rotation = rotation;
        this.format = -1;
        this.transform = null;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    public Matrix getTransform() {
        return this.transform;
    }

    public int getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    public Image getImage() {
        return null;
    }

    public Image.Plane[] getPlanes() {
        return null;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getWidth() {
        return this.width;
    }

    private static int validateRotation(int rotation) {
        boolean valid = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
        Preconditions.checkArgument(valid, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        return rotation;
    }

    /**
     * The start time is taken before construction and reported with -1 as the format and 1 as the
     * source. A null bitmap or a bad rotation fails in the constructor before anything is
     * reported.
     */
    public static BitmapFrame create(Bitmap bitmap, int rotation) {
        long start = SystemClock.elapsedRealtime();
        BitmapFrame frame = new BitmapFrame(bitmap, rotation);
        reportMetrics(-1, 1, start, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), rotation);
        return frame;
    }

    private static void reportMetrics(int format, int source, long startTime, int height, int width, int byteCount, int rotation) {
        zzmu.zza(zzms.zzb("vision-common"), format, source, startTime, height, width, byteCount, rotation);
    }
}
