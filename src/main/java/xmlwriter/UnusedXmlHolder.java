/*
 * Declares an empty final class with no fields or methods of its own.
 */
package xmlwriter;

public final class UnusedXmlHolder {
}
