package com.google.android.apps.gmm.map.internal.vector.gl;

import com.google.android.apps.gmm.map.api.model.LatLngE7;
import com.google.android.libraries.maps.ed.zzdt;
import com.google.android.libraries.maps.ei.zzs;
import com.google.android.libraries.maps.fu.zzr;
import com.google.android.libraries.maps.ij.zzae;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds vertex data in a direct, native-order byte buffer, optionally together with triangle
 * indices. Positions are written as shorts or floats, followed by optional normals, extra data,
 * texture coordinates and one-byte attribute slots, depending on the vertex flags.
 *
 * <p>Builders are pooled: obtain one with {@link #obtain} and return it with {@link #release()}.
 * </p>
 */
public final class VertexBuilder {

  /**
   * The position format of this builder: 1 for shorts, 2 for floats, 0 for none.
   */
  public int positionKind = 0;

  /**
   * The number of fractional bits if positions are shorts.
   */
  public int scaleShift;

  /**
   * The scale used for converting from integer to fractional if positions are shorts.
   */
  public float scale = 1.0f;

  public ByteBuffer buffer;
  public zzr indices;
  public final ArrayList<Integer> markers = new ArrayList<>();
  public int vertexCount = 0;
  public int indexCount = 0;
  public String name;
  public boolean hasTexture;
  public boolean hasNormals;
  public boolean hasExtra;
  public SlotType slot0Type = SlotType.NONE;
  public SlotType slot1Type = SlotType.NONE;
  public SlotType slot2Type = SlotType.NONE;
  public SlotType slot3Type = SlotType.NONE;
  public byte[] scratch;
  public final byte[] tmp = new byte[8];
  public int stride;
  public int flags;
  public int attributeOffset;
  public int secondaryOffset;
  public boolean scaledZ;
  public boolean indexed;
  public boolean twoDimensional;
  public boolean compact;

  public VertexBuilder(String name) {
    this.name = name;
  }


  public final static zzs<VertexBuilder> vertexBuilderPool =
      new VertexBuilderPool("VertexBuilders");

  public static VertexBuilder obtain(String name, int approximateVertexCount,
      int vertexFlags, boolean indexed, int scaleShift, boolean compact) {
    // The pool is static and shared, so taking a builder and setting every field happens under its
    // lock.
    synchronized (vertexBuilderPool) {
      VertexBuilder builder = vertexBuilderPool.zzc();

      builder.name = name;
      builder.flags = vertexFlags;
      builder.indexed = indexed;
      builder.compact = compact;
      // Flag 0x2 selects short positions, otherwise flag 0x1 selects float positions.
      builder.positionKind =
          (vertexFlags & 0x2) != 0 ? 1 : (vertexFlags & 0x1) != 0 ? 2 : 0;
      builder.scaleShift = scaleShift;
      builder.scale = 1;

      if (builder.scaleShift > 0) {
        // For example, a scaleShift of 4 gives a scale of 1/16 = 0.0625.
        builder.scale = 1f / (1 << scaleShift);
      }

      builder.hasTexture = (vertexFlags & 0x10) != 0;
      builder.hasNormals = (vertexFlags & 0x8) != 0;
      builder.hasExtra = (vertexFlags & 0x20) != 0;

      if ((vertexFlags & 0x880) != 0) {
        if ((vertexFlags & 0x80) != 0) {
          builder.slot0Type = SlotType.BYTE;
        } else {
          builder.slot0Type = SlotType.NONE;
        }
      } else {
        builder.slot0Type = SlotType.NONE;
      }

      if ((vertexFlags & 0x1100) != 0) {
        if ((vertexFlags & 0x100) != 0) {
          builder.slot1Type = SlotType.BYTE;
        } else {
          builder.slot1Type = SlotType.NONE;
        }
      } else {
        builder.slot1Type = SlotType.NONE;
      }

      if ((vertexFlags & 0x2200) != 0) {
        if ((vertexFlags & 0x200) != 0) {
          builder.slot2Type = SlotType.BYTE;
        } else {
          builder.slot2Type = SlotType.NONE;
        }
      } else {
        builder.slot2Type = SlotType.NONE;
      }

      if ((vertexFlags & 0x4400) != 0) {
        if ((vertexFlags & 0x400) != 0) {
          builder.slot3Type = SlotType.BYTE;
        } else {
          builder.slot3Type = SlotType.NONE;
        }
      } else {
        builder.slot3Type = SlotType.NONE;
      }

      builder.scaledZ = (vertexFlags & 0x8000) != 0;
      builder.twoDimensional = (builder.flags & 0x40) != 0;

      // For example, flags 0x2 | 0x10 | 0x80 give 8 position bytes and 8 texture bytes, so
      // attributeOffset is 16 and stride is 20.
      if (builder.positionKind == 1) {
        int coordCount = (builder.twoDimensional ? 2 : 4); // x, y and, unless 2D, z and padding
        builder.stride = 2 * coordCount;
      } else if (builder.positionKind == 2) {
        int coordCount = (builder.twoDimensional ? 2 : 3);
        builder.stride = 4 * coordCount;
      } else {
        builder.stride = 0;
      }

      // Normals take 16 bytes and replace the 4 extra bytes; both never add together.
      if (builder.hasNormals) {
        builder.stride += 16;
      } else if (builder.hasExtra) {
        builder.stride += 4;
      }

      if (builder.hasTexture) {
        builder.stride += 8;
      }

      builder.attributeOffset = builder.stride;

      if (builder.slot0Type == SlotType.BYTE) {
        builder.stride += 4;
      }

      if (builder.slot1Type == SlotType.BYTE) {
        builder.stride += 4;
      }

      builder.secondaryOffset = builder.stride;

      if (builder.slot2Type == SlotType.BYTE) {
        builder.stride += 4;
      }

      if (builder.slot3Type == SlotType.BYTE) {
        builder.stride += 4;
      }

      // repeatLastVertex copies one whole vertex through this array, so it must be exactly one
      // stride long.
      builder.scratch = new byte[builder.stride];

      // The index list is created once per pooled builder and then reused; reset only empties it.
      if (indexed && builder.indices == null) {
        builder.indices = new zzr(approximateVertexCount / 2);
      }

      builder.ensureCapacity(approximateVertexCount);

      return builder;
    }
  }

  /**
   * Appends a copy of the last vertex written to the buffer.
   */
  public final void repeatLastVertex() {
    ByteBuffer nonNullBuffer = zzae.zza(buffer);
    // Stepping back one stride and reading brings the position back to the end, so the put appends
    // the copy. At least one vertex must already be written, and there must be room for one more.
    nonNullBuffer.position(nonNullBuffer.position() - stride);
    nonNullBuffer.get(scratch);
    nonNullBuffer.put(scratch);
    vertexCount++;
  }

  public final void markVertexCount() {
    markers.add(vertexCount);
  }

  public final short scaleCoord(int coordinate) {
    // Arithmetic shift rounds toward negative infinity: 100 >> 4 is 6 and -1 >> 4 is -1. Bits
    // above 16 are lost in the cast.
    return scaleShift <= 0 ? (short) coordinate : (short) (coordinate >> scaleShift);
  }

  /**
   * Returns the built vertex data. Note that index data may or may not be present, depending on
   * whether the builder was initialized for indexing or not.
   */
  public final zzdt build(int primitiveType) {
    // Records the final vertex count, so the last mark ends at the last vertex.
    markVertexCount();

    ByteBuffer builtBuffer = buffer;
    if (builtBuffer != null) {
      builtBuffer.rewind();
      // The builder no longer holds a buffer, so further writes need ensureCapacity first.
      buffer = null;
    }

    ByteBuffer nonNullBuffer = zzae.zza(builtBuffer);

    // Every stride is a multiple of 4 bytes, so this division is exact.
    int numInts = vertexCount * stride / 4;
    int[] vertexArray = new int[numInts];
    nonNullBuffer.position(0);
    nonNullBuffer.asIntBuffer().get(vertexArray);

    short[] indexArray;
    if (!indexed) {
      indexArray = null;
    } else {
      zzr nonNullIndices = zzae.zza(indices);
      int indexArrayLength = nonNullIndices.zzb;
      indexArray = new short[indexArrayLength];
      System.arraycopy(nonNullIndices.zza, 0, indexArray, 0, indexArrayLength);
    }

    return new zzdt(
        name, vertexArray, vertexCount, flags,
        primitiveType, stride, indexArray, indexCount);
  }

  public final void reset() {
    if (indices != null) {
      indices.zzb = 0;
    }

    indexCount = 0;
    vertexCount = 0;
    markers.clear();

    if (buffer != null) {
      buffer.clear();
    }
    // Dropping the buffer makes the next ensureCapacity allocate one sized for the next use.
    buffer = null;
  }

  public final void ensureCapacity(int vertexCount) {
    if (buffer == null) {
      buffer = ByteBuffer.allocateDirect(stride * vertexCount).order(ByteOrder.nativeOrder());
    } else if (stride * vertexCount > buffer.capacity()) {
      ByteBuffer oldBuffer = zzae.zza(buffer);
      ByteBuffer newBuffer =
          ByteBuffer.allocateDirect(stride * vertexCount).order(ByteOrder.nativeOrder());
      // Only the written bytes are copied, and the new buffer's position is left after them, so
      // writes go on where they stopped.
      if (oldBuffer.position() != 0) {
        oldBuffer.flip();
        newBuffer.put(oldBuffer);
      }
      buffer = newBuffer;
    }
  }

  /**
   * Release the builder to its pool.
   */
  public final void release() {
    // Resetting before pooling means the next obtain starts with no vertices, indices or marks.
    reset();

    synchronized (vertexBuilderPool) {
      vertexBuilderPool.zza(this);
    }
  }

  /**
   * Adds a vertex followed by the texture coordinates u and v.
   */
  public final void addVertex(LatLngE7 vertex, float u, float v) {
    ByteBuffer nonNullBuffer = zzae.zza(buffer);

    // Any kind other than 1 writes floats, including kind 0. The write is position plus 8 bytes;
    // it matches stride only when no normals, extra data or slots are set.
    if (positionKind == 1) {
      nonNullBuffer.putShort(scaleCoord(vertex.x));
      nonNullBuffer.putShort(scaleCoord(vertex.y));
      if (!twoDimensional) {
        nonNullBuffer.putShort(scaledZ ? scaleCoord(vertex.z) : (short) vertex.z);
        nonNullBuffer.putShort((short) 0);
      }
    } else {
      /* float positions */
      nonNullBuffer.putFloat(vertex.x);
      nonNullBuffer.putFloat(vertex.y);
      if (!twoDimensional) {
        nonNullBuffer.putFloat(vertex.z);
      }
    }

    nonNullBuffer.putFloat(u);
    nonNullBuffer.putFloat(v);

    vertexCount++;
  }

  /**
   * Adds a vertex of five floats: three float values followed by two int values written as
   * floats.
   */
  public final void addVertexFloats(float a, float b, float c, int d, int e) {
    ByteBuffer nonNullBuffer = zzae.zza(buffer);
    // Five floats, 20 bytes per vertex. d and e are converted by value, so ints above 2^24 may
    // lose precision.
    nonNullBuffer.putFloat(a);
    nonNullBuffer.putFloat(b);
    nonNullBuffer.putFloat(c);
    nonNullBuffer.putFloat(d);
    nonNullBuffer.putFloat(e);
    vertexCount++;
  }

  /**
   * Writes a position to the given buffer in this builder's position format.
   */
  public final void putVertex(ByteBuffer nonNullBuffer, float x, float y, float z) {
    // Casts truncate toward zero before the shift. Unlike addVertex, z is always scaled here.
    if (positionKind == 1) {
      nonNullBuffer.putShort(scaleCoord((int) x));
      nonNullBuffer.putShort(scaleCoord((int) y));
      if (!twoDimensional) {
        nonNullBuffer.putShort(scaleCoord((int) z));
        nonNullBuffer.putShort((short) 0);
      }
    } else {
      nonNullBuffer.putFloat(x);
      nonNullBuffer.putFloat(y);
      if (!twoDimensional) {
        nonNullBuffer.putFloat(z);
      }
    }
  }

  /**
   * Returns the bytes of the vertices written between the previous mark and the given one.
   */
  public final byte[] getMarkBytes(int mark) {
    int priorVertexCount = 0;

    // Mark 0 starts at the first vertex.
    if (mark != 0) {
      priorVertexCount = markers.get(mark - 1);
    }

    int endVertexCount = markers.get(mark);
    int vertexCount = endVertexCount - priorVertexCount;

    byte[] markBytes = new byte[vertexCount * stride];

    ByteBuffer nonNullBuffer = zzae.zza(buffer);
    int position = nonNullBuffer.position();

    nonNullBuffer.position(priorVertexCount * stride);
    nonNullBuffer.get(markBytes);
    // The write position is restored, so reading a mark does not disturb appending.
    nonNullBuffer.position(position);
    return markBytes;
  }

  /**
   * Writes the given value into the third byte of the attribute slot of every vertex in bytes.
   */
  public final void fillAttributeBytes(int pivotOffset, byte[] bytes) {
    // Offset attributeOffset + 2 is the third byte of slot 0; bytes must hold whole vertices. Only
    // the low 8 bits are kept: 300 becomes 44.
    for (int offset = attributeOffset + 2; offset < bytes.length; offset += stride) {
      bytes[offset] = (byte) (pivotOffset);
    }
  }

  /**
   * Appends raw vertex bytes and marks the new vertex count.
   */
  public final void putRawVertices(byte[] vertices) {
    ByteBuffer nonNullBuffer = zzae.zza(buffer);
    nonNullBuffer.put(vertices);
    // A trailing partial vertex is written but not counted.
    int vertices2 = vertices.length / stride;
    vertexCount += vertices2;
    markVertexCount();
  }

  /**
   * Add indexed triangle
   */
  public final void addTriangle(int a, int b, int c) {
    zzr indicesLocal = zzae.zza(indices);
    // Values above 32767 are stored as negative shorts, e.g. 40000 becomes -25536. Requires an
    // indexed builder.
    indicesLocal.zza((short) a);
    indicesLocal.zza((short) b);
    indicesLocal.zza((short) c);
    indexCount += 3;
  }

}
