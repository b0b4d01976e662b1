/*
 * Declares an empty final class with no fields or methods, carrying no state or behavior.
 */
package app.api.ebike;

public final class EmptyMarker {}
