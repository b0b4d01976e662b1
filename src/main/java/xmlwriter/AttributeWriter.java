/*
 * Writes its value as an attribute with a fixed name through XmlWriters.writeAttribute, which
 * skips null or empty Optional values and otherwise writes the value's toString().
 */
package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Writes an attribute. */
public final class AttributeWriter implements XmlValueWriter {
  public final String name;

  public AttributeWriter(String name) {
    this.name = name;
  }

  @Override
  public void write(XMLStreamWriter writer, Object t) throws XMLStreamException {
    XmlWriters.writeAttribute(name, writer, t);
  }

  @Override
  public XmlValueWriter map(Function first) {
    return XmlWriters.mapWriter(this, first);
  }
}
