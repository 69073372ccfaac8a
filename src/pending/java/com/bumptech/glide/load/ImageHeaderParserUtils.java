/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's orientation or type and
 * returns the first definite answer. Each public method wraps one source, a stream, a ByteBuffer
 * or a ParcelFileDescriptorRewinder, in a small callback. runParsers or runTypeParsers then call
 * that callback per parser until one returns something other than -1 or UNKNOWN. The stream and
 * descriptor callbacks return the source to its start after every parser, by reset on a marked
 * stream or by rewinding the descriptor, so each parser reads the header from the beginning.
 */
package com.bumptech.glide.load;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    /**
     * Returns -1 both for a null stream and when every parser gives -1, so callers cannot tell
     * these cases apart.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {

        if (is == null) {
            return -1;
        }
        // Replaying the header for each parser needs mark and reset, so a stream without mark
        // support is wrapped in a buffered stream whose buffer comes from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // A final local is needed so the anonymous callback can use the stream, which may now be
        // the wrapper.
        final InputStream streamToReuse = is;
        // Allow up to 5 MB to be read before the stream is reset.
        streamToReuse.mark(5242880);
        return runParsers(
                parsers,
                new OrientationParser() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(streamToReuse, byteArrayPool);
                        } finally {
                            // Reset runs in finally so the stream is rewound even when the parser
                            // throws; an IOException from parse or reset ends the loop and
                            // propagates to the caller.
                            streamToReuse.reset();
                        }
                    }
                });
    }

    /**
     * Each parser gets a fresh buffered stream over the rewound descriptor instead of one shared
     * marked stream, so no mark limit applies.
     */
    public static int getOrientationFromDescriptor(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder descriptorHolder, final ArrayPool byteArrayPool)
            throws IOException {

        return runParsers(
                parsers,
                new OrientationParser() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(
                                                    descriptorHolder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);
                            return parser.getOrientation(is, byteArrayPool);
                        } finally {
                            // Only the wrapper stream is closed here. A close error is swallowed
                            // so it cannot replace the parser's result or exception.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }
                            // Rewinds again after the parser finishes, leaving the descriptor at
                            // its start for the next parser or for the caller.
                            descriptorHolder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Stops at the first result other than -1, so list order sets priority. Example: with parsers
     * returning -1, 6 and 3, the result is 6 and the third parser is never called. An empty list
     * returns -1.
     */
    private static int runParsers(List<ImageHeaderParser> parsers, OrientationParser callback)
            throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.parse(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Uses the same mark and reset scheme as getOrientation, but yields an ImageType; UNKNOWN
     * stands for both a null stream and no parser recognising the data.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        final InputStream streamToReuse = is;
        // Allow up to 5 MB to be read before the stream is reset.
        streamToReuse.mark(5242880);
        return runTypeParsers(
                parsers,
                new TypeParser() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(streamToReuse);
                        } finally {
                            streamToReuse.reset();
                        }
                    }
                });
    }

    /**
     * No rewind happens between parsers here, unlike the stream and descriptor variants, so
     * whatever one parser does to the buffer is seen by the next.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(
            List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return runTypeParsers(
                parsers,
                new TypeParser() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        return parser.getType(buffer);
                    }
                });
    }

    /**
     * Descriptor variant of getType; it opens a fresh buffered stream per parser, as
     * getOrientationFromDescriptor does.
     */
    public static ImageHeaderParser.ImageType getTypeFromDescriptor(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder descriptorHolder, final ArrayPool byteArrayPool)
            throws IOException {

        return runTypeParsers(
                parsers,
                new TypeParser() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(
                                                    descriptorHolder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }
                            descriptorHolder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the first type other than UNKNOWN; UNKNOWN results pass on to the next parser, and
     * an empty list yields UNKNOWN.
     */
    private static ImageHeaderParser.ImageType runTypeParsers(
            List<ImageHeaderParser> parsers, TypeParser callback) throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType result = callback.parse(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Hides how each source is prepared and rewound, so runParsers can drive every source the same
     * way.
     */
    private interface OrientationParser {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type-returning counterpart of OrientationParser, driven by runTypeParsers.
     */
    private interface TypeParser {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
