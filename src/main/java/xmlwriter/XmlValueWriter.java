package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a value to an XML stream.
 */
public interface XmlValueWriter<T> {
  /**
   * Most writers here skip null and empty Optional values instead of failing.
   * DefaultNamespaceWriter ignores the value entirely.
   */
  void write(XMLStreamWriter writer, T t) throws XMLStreamException;

  /** Returns a writer that maps its input through the function before writing it with this writer. */
  <B> XmlValueWriter<B> map(Function<? super B, ? extends T> function);
}
