/*
 * Supplies the instances that VertexBuilder.obtain hands out, creating a new builder when the pool
 * has none to return.
 */
package com.google.android.apps.gmm.map.internal.vector.gl;

import com.google.android.libraries.maps.ei.zzs;

/**
 * Pool of {@code VertexBuilder} instances.
 */
public final class VertexBuilderPool extends zzs {

  public VertexBuilderPool(String parameter) {
    super(3, parameter);
  }

  @Override
  public final Object zza() {
    // The placeholder name does not last, because obtain overwrites it before the builder is
    // handed out.
    return new VertexBuilder("unused");
  }
}
