/*
 * Writes a DOM document's root element inline into the stream through XmlWriters.writeDocument,
 * with the document start and end events dropped. A null document writes nothing.
 */
package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;

/** An {@code XmlValueWriter} that writes the contents of {@code <Document>}. */
public final class DocumentWriter implements XmlValueWriter<Document> {
  @Override
  public void write(XMLStreamWriter writer, Document t) throws XMLStreamException {
    XmlWriters.writeDocument(writer, t);
  }

  @Override
  public <B> XmlValueWriter<B> map(Function<? super B, ? extends Document> toA) {
    return XmlWriters.mapWriter(this, toA);
  }
}
