/*
 * Copies every byte from a readable channel into a file channel, then flushes the file and closes
 * both channels, including when the copy throws.
 */
package app.util

import android.os.Build
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.Channels
import java.nio.channels.FileChannel
import java.nio.channels.ReadableByteChannel

@Throws(IOException::class)
fun copyChannel(input: ReadableByteChannel, output: FileChannel) {
    try {
        // On API 23 and below the copy goes through streams instead of transferFrom
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val inputStream: InputStream = Channels.newInputStream(input)
            val outputStream: OutputStream = Channels.newOutputStream(output)
            val buffer = ByteArray(4 * 1024) // To hold file contents
            var bytesToWrite: Int
            // Reading stops when read returns -1 at end of input, or 0.
            while (inputStream.read(buffer).also { bytesToWrite = it } > 0) {
                outputStream.write(buffer, 0, bytesToWrite)
            }
        } else {
            // Writes start at file position 0, so existing content is overwritten from the
            // beginning.
            output.transferFrom(input, 0, Long.MAX_VALUE)
        }
        // Flushes file content to storage without forcing metadata updates.
        output.force(false)
    } finally {
        input.close()
        output.close()
    }
}
