package window.spec

import android.graphics.Rect

// Integer rectangle given by its left, top, right and bottom edges
internal class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
  constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

  fun getVerticalSize(): Int {
    // Height; negative when bottom is smaller than top.
    return bottom - top
  }

  fun getHorizontalSize(): Int {
    return right - left
  }

  fun isEmpty(): Boolean {
    // Counts as empty when either the width or the height is exactly zero.
    return getVerticalSize() == 0 || getHorizontalSize() == 0
  }

  /**
   * Converts the Bounds instance to a Rect instance.
   *
   * @return The newly created Rect instance;
   */
  fun toRect(): android.graphics.Rect {
    return android.graphics.Rect(left, top, right, bottom)
  }

  override fun toString(): String {
    return Bounds::class.java.simpleName +
      " { [" +
      left +
      "," +
      top +
      "," +
      right +
      "," +
      bottom +
      "] }"
  }

  override fun hashCode(): Int {
    // Folds the edges with multiplier 31; for (1,2,3,4) this gives ((31+2)*31+3)*31+4 = 31810. Int
    // overflow wraps silently.
    return ((left * 31 + top) * 31 + right) * 31 + bottom
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Requires the exact same runtime class, not just a compatible type.
    if (other == null || this::class.java != other::class.java) {
      return false
    }
    val that = other as Bounds?
    return (left == that!!.left &&
      top == that.top &&
      right == that.right &&
      bottom == that.bottom)
  }
}
