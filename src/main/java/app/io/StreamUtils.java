package app.io;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading whole streams into byte arrays.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads exactly length bytes; throws EOFException when the stream ends first.
     */
    public static byte[] readFully(InputStream inputStream, long length) throws IOException {
        if (length > Integer.MAX_VALUE) {
            throw new IOException("Too large to read into memory: " + length + " bytes");
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        while (offset < bytes.length) {
            int read = inputStream.read(bytes, offset, bytes.length - offset);
            if (read == -1) {
                throw new EOFException("Stream ended after " + offset + " of " + length + " bytes");
            }
            offset += read;
        }
        return bytes;
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }
}
