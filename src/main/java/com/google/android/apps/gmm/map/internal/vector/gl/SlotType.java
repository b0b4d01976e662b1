package com.google.android.apps.gmm.map.internal.vector.gl;

/**
 * Indicates the packing format of an attribute slot.
 */
public enum SlotType {
  /**
   * Each BYTE slot adds 4 bytes to the vertex stride; NONE adds nothing.
   */
  NONE, BYTE,
}
