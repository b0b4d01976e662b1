/*
 * Lets Glide read a ByteBuffer again from its start. The nested factory builds one rewinder per
 * buffer. Each rewindAndGet resets that same buffer's position to zero without touching its limit,
 * so every read starts at the first byte. cleanup does nothing.
 */
package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * A {@link DataRewinder} which rewinds its ByteBuffer to position zero before returning it.
 */
public class ByteBufferFetcher implements DataRewinder<ByteBuffer>
{
    public final ByteBuffer mBuffer;

    public static class ByteBufferFactory implements Factory<ByteBuffer>
    {
        @Override public Class<ByteBuffer> getDataClass() { return ByteBuffer.class; }
        @Override public DataRewinder<ByteBuffer> build(ByteBuffer data) { return new ByteBufferFetcher(data); }
    }

    public ByteBufferFetcher(ByteBuffer buffer) { mBuffer = buffer; }

    @Override public ByteBuffer rewindAndGet(){ mBuffer.position(0); return mBuffer; }
    @Override public void cleanup() {}
}
