package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffered line reader over a file stream that accepts only the supported charset.
 */
final public class LineReader implements Closeable {

    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;

    /**
     * Constructs a reader over the given stream with the given character encoding.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(ReaderCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        // A null buffer marks the reader as closed for both readLine and close. No single read
        // fills more than 8192 bytes.
        buffer = new byte[8192];
    }

    /**
     * Reads a line of text. A line is considered to be terminated by a line feed ('\n');
     * a carriage return ('\r') directly before it is dropped.
     *
     * @throws EOFException if the end of the stream is reached before a line feed
     * @throws IOException if the reader is closed or reading fails
     */
    public String readLine() throws IOException {
        // Reads and close lock on the same stream, so a close cannot land mid-read and two threads
        // cannot interleave one line.
        synchronized (inputStream) {
            // Read more data if we are at the end of the buffered data.
            byte[] buffer = this.buffer;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (position >= limit) {
                int read = inputStream.read(buffer, 0, buffer.length);
                // End of stream with nothing buffered ends reading with EOFException, never a null
                // line.
                if (read == -1) {
                    throw new EOFException();
                }
                position = 0;
                limit = read;
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // For bytes "ab\r\n", i is 3 and extraByte is 1, so the length is 2 and the
                    // result is "ab". A lone "\n" gives an empty string.
                    int extraByte = (i != position && buffer[i - 1] == '\r') ? 1 : 0;
                    int stringLength = i - position - extraByte;
                    String result = new String(buffer, position, stringLength, charset.name());
                    position = i + 1;
                    return result;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override public String toString() {
                    // Dropping a trailing CR here also covers a CR that ended one fill when the LF
                    // began the next fill.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled.
                limit = -1;
                // Read new stream data.
                InputStream inputStream = this.inputStream;
                // The limit is already -1 here. If this read throws, the next readLine sees
                // position >= limit and refills instead of rescanning stale bytes.
                int length = inputStream.read(buffer, 0, buffer.length);
                if (length == -1) {
                    // A line cut off by end of stream is lost, together with the bytes already
                    // copied into out.
                    throw new EOFException();
                }

                int bufferSize = length;
                position = 0;
                limit = bufferSize;
                int i = 0;
                while (i != limit) {
                    if (buffer[i] == '\n') {
                        // An LF as the first byte means the line ended with the previous fill, so
                        // nothing more is appended.
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                    i++;
                }
            }
        }
    }

    @Override public void close() throws IOException {
        synchronized (inputStream) {
            // Closing twice is harmless, because only the first call closes the stream.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
