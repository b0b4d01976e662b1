/*
 * Wraps the array returned by ByteArrayUtils.copy as a resource. get hands back that stored array,
 * getSize reports its length (4096 for a 4096-byte array), and recycle releases nothing.
 */
package app.buffer;

import app.util.ByteArrayUtils;

import app.resource.DataResource;

/**
 * A {@link DataResource} holding a byte array.
 */
public class ByteArrayResource implements DataResource<byte[]>
{
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) { this.bytes = ByteArrayUtils.copy(bytes); }

    @Override public byte[] get(){ return bytes; }
    @Override public void recycle() {}
    @Override public int getSize() { return bytes.length; }
    @Override public Class<byte[]> getDataClass() { return byte[].class; }
}
