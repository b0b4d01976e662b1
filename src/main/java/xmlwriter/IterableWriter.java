package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * An {@code XmlValueWriter} writing every element in an {@link Iterable} as a sibling of the last
 * (e.g., writing contents without the containing element).
 */
public final class IterableWriter<T> implements XmlValueWriter<Iterable<T>> {
  public final XmlValueWriter<? super T> writer;

  public IterableWriter(XmlValueWriter<? super T> writer) {
    this.writer = writer;
  }

  @Override
  public void write(XMLStreamWriter xmlWriter, Iterable<T> t) throws XMLStreamException {
    // No enclosing element is written. A null iterable writes nothing, null and empty Optional
    // items are skipped, and the rest are written in iteration order.
    XmlWriters.writeIterable(writer, xmlWriter, t);
  }

  @Override
  public <B> XmlValueWriter<B> map(Function<? super B, ? extends Iterable<T>> toA) {
    return XmlWriters.mapWriter(this, toA);
  }
}
