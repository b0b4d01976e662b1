/*
 * Builds XmlValueWriter instances and holds the static routines that those writers call back into.
 * Each writer class keeps only its configuration and delegates write to the matching method here,
 * and map on any writer wraps it in a MappingWriter. Writers compose by nesting: for a value of
 * 42, elementOf("a", attribute("id"), text()) writes the start of a, then id="42", then the text
 * 42, then the end tag. Null values and empty Optionals are skipped at each level, except in
 * writeDefaultNamespace, which does not check its value.
 */
package xmlwriter;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;

/**
 * Provides static methods to write common types, without having to write boilerplate XML
 * writers. Null values and empty {@link Optional}s are skipped.
 */
public final class XmlWriters {

  /**
   * Raw types let every writer class pass itself with its own function type. The returned writer
   * applies first, then writes the result with delegate.
   */
  public static XmlValueWriter mapWriter(XmlValueWriter delegate, Function first) {
    return new MappingWriter(delegate, first);
  }

  public static void writeMapped(
      XmlValueWriter delegate, Function first, XMLStreamWriter streamWriter, Object object)
      throws XMLStreamException {
    // The check runs both before and after the function, so the function never receives null and
    // the delegate never receives null or an empty Optional.
    if (object == null || object == Optional.empty()) {
      return;
    }

    Object object1 = first.apply(object);
    if (object1 == null || object1 == Optional.empty()) {
      return;
    }
    delegate.write(streamWriter, object1);
  }

  public static <T> XmlValueWriter<T> attribute(String name) {
    Objects.requireNonNull(name);
    return new AttributeWriter(name);
  }

  public static void writeAttribute(String name, XMLStreamWriter streamWriter, Object object) throws XMLStreamException {
    if (object == null || object == Optional.empty()) {
      return;
    }
    // The value is written through toString(), so an Integer 5 becomes "5". Under StAX this call
    // must come right after a start element is opened, before any content.
    streamWriter.writeAttribute(name, object.toString());
  }

  public static XmlValueWriter<Document> document(final String name) {
    Objects.requireNonNull(name);
    return new DocumentWriter();
  }

  /**
   * Only the root element is handed to XmlUtils.write, so nodes that sit beside the root, such as
   * a comment before it, are not copied.
   */
  public static void writeDocument(XMLStreamWriter streamWriter, Document object) throws XMLStreamException {
    if (object != null) {
      // Skip the document start and end so the element is written inline.
      XmlUtils.write(object.getDocumentElement(), new ForwardingXmlStreamWriter(streamWriter) {
        @Override
        public void writeEndDocument() {
        }

        @Override
        public void writeStartDocument() {
        }

        @Override
        public void writeStartDocument(String version) {
        }

        @Override
        public void writeStartDocument(String encoding, String version) {
        }
      });
    }
  }

  public static XmlValueWriter<String> textElement(final String name) {
    return elementOf(name, text());
  }

  @SafeVarargs
  public static <T> XmlValueWriter<T> elementOf(final String name, final XmlValueWriter<? super T>... writers) {
    Objects.requireNonNull(name);
    Objects.requireNonNull(writers);
    return new ElementWriter(writers, name);
  }

  public static void writeElement(XmlValueWriter[] writers, String name, XMLStreamWriter streamWriter, Object object) throws
      XMLStreamException {
    // An empty varargs call gives a zero-length array, and then no element is written at all, not
    // even an empty tag. All writers get the same object, so attribute writers must come before
    // text or child writers in the array.
    if (object == null || object == Optional.empty() || writers.length <= 0) {
      return;
    }

    streamWriter.writeStartElement(name);
    for (XmlValueWriter writer : writers) {
      writer.write(streamWriter, object);
    }
    streamWriter.writeEndElement();
  }

  public static <T> XmlValueWriter<Iterable<T>> iterable(final XmlValueWriter<? super T> writer) {
    Objects.requireNonNull(writer);
    return new IterableWriter(writer);
  }

  /**
   * A null iterable writes nothing. Null or empty Optional elements are skipped one by one, and
   * the rest are written as siblings in iteration order.
   */
  public static void writeIterable(XmlValueWriter writer, XMLStreamWriter streamWriter, Iterable iterable) throws XMLStreamException {
    if (iterable == null) {
      return;
    }
    for (Object o : iterable) {
      if (o == null || o == Optional.empty()) {
        continue;
      }
      writer.write(streamWriter, o);
    }
  }

  public static void writeDefaultNamespace(String name, XMLStreamWriter streamWriter, Object object) throws XMLStreamException {
    streamWriter.writeDefaultNamespace(name);
  }

  public static void writeText(XMLStreamWriter sw, Object t) throws XMLStreamException {
    if (t == null || t == Optional.empty()) {
      return;
    }

    sw.writeCharacters(t.toString());
  }

  public static <T> XmlValueWriter<T> defaultNamespace(String name) {
    return new DefaultNamespaceWriter(name);
  }

  public static <T> XmlValueWriter<T> text() {
    // The raw cast lets one CharacterWriter, which accepts Object, serve any T. Text is written
    // through toString(), so an Integer 7 is written as "7".
    return (XmlValueWriter) new CharacterWriter();
  }
}
