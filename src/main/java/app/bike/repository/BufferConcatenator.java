package app.bike.repository;

import java.util.List;

/**
 * Joins the first two buffered packets into one array.
 */
public final class BufferConcatenator<T, R> implements t.c.d0.i<List<byte[]>, byte[]> {

    public static final BufferConcatenator INSTANCE = new BufferConcatenator<List<byte[]>, byte[]>();

    @Override
    public final byte[] apply(List<byte[]> buffer) {
        w.v.c.i.g(buffer, "buffer");
        // The buffer needs at least two entries, since get(1) throws on a shorter list. Entries
        // after the second are dropped, so 8 + 8 bytes yield 16.
        Object firstEntry = buffer.get(0);
        w.v.c.i.f(firstEntry, "buffer[0]");
        byte[] first = (byte[]) firstEntry;
        Object second = buffer.get(1);
        w.v.c.i.f(second, "buffer[1]");
        return w.p.h.k(first, (byte[]) second);
    }
}
