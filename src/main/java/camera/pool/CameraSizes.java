/*
 * Holds shared camera Size constants and an area helper. For example, FULL_HD gives 1920 × 1080 =
 * 2073600.
 */
package camera.pool;

import android.util.Size;

public final class CameraSizes {
    
    public final static Size EMPTY = new Size(0, 0);
    
    public final static Size VGA = new Size(640, 480);
    
    public static final Size NTSC = new Size(720, 480);
    
    public static final Size FULL_HD = new Size(1920, 1080);
    

    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
