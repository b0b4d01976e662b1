/*
 * Adapts a writer of B into a writer of A by applying the function first. XmlWriters.writeMapped
 * skips the write when the input or the mapped result is null or an empty Optional. Calling map
 * again adds another wrapping layer.
 */
package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Maps a value through a function before handing it to another writer. */
public final class MappingWriter<A, B> implements XmlValueWriter<A> {
  public final XmlValueWriter<B> delegate;
  public final Function<A, B> first;

  public MappingWriter(XmlValueWriter<B> delegate, Function<A, B> first) {
    this.delegate = delegate;
    this.first = first;
  }

  @Override
  public void write(XMLStreamWriter writer, A t) throws XMLStreamException {
    XmlWriters.writeMapped(delegate, first, writer, t);
  }

  @Override
  public <C> XmlValueWriter<C> map(Function<? super C, ? extends A> toA) {
    return XmlWriters.mapWriter(this, toA);
  }
}
