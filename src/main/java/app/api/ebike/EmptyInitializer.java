/*
 * Offers a static init() with an empty body, so calling it has no effect.
 */
package app.api.ebike;

public final class EmptyInitializer {
  public static void init() {
  }
}
