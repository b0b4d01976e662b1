/*
 * Wraps the output of several writers in one element. Each writer gets the same value, in array
 * order, between the start and end tags. A null or empty Optional value, or an empty writer array,
 * produces no element.
 */
package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** An {@code XmlValueWriter} that writes a sequence of values inside an element block. */
public final class ElementWriter<A> implements XmlValueWriter<A> {
  public final XmlValueWriter<? super A>[] writers;
  public final String name;

  public ElementWriter(XmlValueWriter<? super A>[] writers, String name) {
    this.writers = writers;
    this.name = name;
  }

  @Override
  public void write(XMLStreamWriter writer, A t) throws XMLStreamException {
    XmlWriters.writeElement(writers, name, writer, t);
  }

  @Override
  public <B> XmlValueWriter<B> map(Function<? super B, ? extends A> toA) {
    return XmlWriters.mapWriter(this, toA);
  }
}
