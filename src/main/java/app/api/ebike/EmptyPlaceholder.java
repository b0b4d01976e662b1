/*
 * A final class with an empty body; it holds no state and defines no behavior.
 */
package app.api.ebike;

public final class EmptyPlaceholder {
}
