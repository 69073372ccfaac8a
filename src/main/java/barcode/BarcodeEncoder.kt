package barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws the contents as a square barcode image of the given size (ZXing encodes it). data is the
 * text for the "TEXT_TYPE" type; format is a ZXing BarcodeFormat name, e.g. "QR_CODE".
 */
class BarcodeEncoder(
    data: String?,
    bundle: Bundle?,
    type: String?,
    format: String?,
    private val dimension: Int
) {
    private val contents: String? = if (type == "TEXT_TYPE" && !data.isNullOrEmpty()) data else null
    private val format: BarcodeFormat = format?.let { BarcodeFormat.valueOf(it) } ?: BarcodeFormat.QR_CODE

    /** The image, or null when there is nothing to encode. */
    @Throws(WriterException::class)
    fun encode(): Bitmap? {
        val text = contents ?: return null
        // Text outside ISO-8859-1 needs the character set named in the code.
        val hints = if (text.any { it.code > 0xFF }) mapOf(EncodeHintType.CHARACTER_SET to "UTF-8") else null
        val matrix = try {
            MultiFormatWriter().encode(text, format, dimension, dimension, hints)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
