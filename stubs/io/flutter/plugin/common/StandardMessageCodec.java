// Stand-in for the Flutter engine's io.flutter.plugin.common.StandardMessageCodec (Flutter is not
// served; not the real library); only the members the app calls. Its own encoding, written for this
// stand-in: each value is a type byte and its payload. Subclasses add their types with type bytes
// from 128 up, overriding writeValue and readValueOfType.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes null, Boolean, Integer, Long, Double, String, byte[], List and Map (of these, nested).
 * Sizes and numbers are big-endian; strings are UTF-8.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    /**
     * These type numbers, the big-endian order and the four-byte sizes belong to this stub alone;
     * Flutter's codec numbers its types differently after FALSE, writes in native byte order with
     * compact sizes and aligns numbers, so bytes from one cannot be read by the other.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 5;
    private static final byte STRING = 6;
    private static final byte BYTES = 7;
    private static final byte LIST = 8;
    private static final byte MAP = 9;

    public StandardMessageCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Bytes left after the first value are ignored here, whereas Flutter's codec throws when
        // any remain.
        return readValue(message.duplicate());
    }

    /** Writes the type byte of value, then its payload. */
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            stream.write(INT);
            writeBytes(stream, ByteBuffer.allocate(4).putInt((Integer) value).array());
        } else if (value instanceof Long) {
            stream.write(LONG);
            writeBytes(stream, ByteBuffer.allocate(8).putLong((Long) value).array());
        } else if (value instanceof Double) {
            stream.write(DOUBLE);
            writeBytes(stream, ByteBuffer.allocate(8).putDouble((Double) value).array());
        } else if (value instanceof String) {
            stream.write(STRING);
            writeSized(stream, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTES);
            writeSized(stream, (byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(LIST);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(MAP);
            writeSize(stream, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // Short, Byte, Float, BigInteger and primitive arrays end up in this throw, though
            // Flutter's codec encodes them.
            throw new IllegalArgumentException("Unsupported value: " + value + " of " + value.getClass());
        }
    }

    /** Reads one value: its type byte, then what readValueOfType makes of the payload. */
    protected final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted: no value left");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    /** Reads the payload of a value whose type byte was already read. */
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return buffer.getDouble();
            case STRING:
                return new String(readSized(buffer), StandardCharsets.UTF_8);
            case BYTES:
                return readSized(buffer);
            case LIST: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted: unknown type " + type);
        }
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        writeBytes(stream, ByteBuffer.allocate(4).putInt(size).array());
    }

    private static void writeSized(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        writeBytes(stream, bytes);
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    private static byte[] readSized(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }
}
