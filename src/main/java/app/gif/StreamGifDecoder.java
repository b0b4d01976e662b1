/*
 * Decodes a GIF from an InputStream by reading the whole stream into a byte array. The array is
 * wrapped in a ByteBuffer and handed to the byte-buffer decoder given at construction. handles
 * first checks the DISABLE_ANIMATION option, then lets the header parsers identify the stream
 * type, accepting only GIF. The array pool is used only for that header check.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.engine.Resource;
import app.load.options.Options;
import app.load.options.ResourceDecoder;
import app.pool.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final ArrayPool arrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        // A read failure yields null from readStream, and decode then returns null instead of
        // throwing.
        byte[] data = readStream(source);
        if (data == null) {
            return null;
        }
        // An empty stream gives a zero-length array, which still goes to the byte-buffer decoder.
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // The option check comes first, so with animation disabled the && stops there and the
        // parsers never read the stream.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    public static byte[] readStream(InputStream is) {
        // Copies in 16384-byte chunks until read returns -1, and leaves the stream open. An
        // IOException is logged only when the tag allows warning level (5), and null is returned
        // either way.
        ByteArrayOutputStream ms = new ByteArrayOutputStream(16384);
        try {
            byte[] data = new byte[16384];
            while (true) {
                int read = is.read(data);
                int bytesRead = read;
                if (read == -1) {
                    break;
                }
                ms.write(data, 0, bytesRead);
            }
            ms.flush();
            return ms.toByteArray();
        } catch (IOException e) {
            if (!Log.isLoggable("StreamGifDecoder", 5)) {
                return null;
            }
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
            return null;
        }
    }
}
