package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** An {@code XmlValueWriter} that writes a type directly to the document as a character sequence. */
public final class CharacterWriter implements XmlValueWriter<Object> {
  @Override
  public void write(XMLStreamWriter writer, Object t) throws XMLStreamException {
    // Null and empty Optional values write nothing. Any other value is written through its
    // toString() and escaped as character data by the stream writer.
    XmlWriters.writeText(writer, t);
  }

  @Override
  public <B> XmlValueWriter<B> map(Function<? super B, ?> toA) {
    return XmlWriters.mapWriter(this, toA);
  }
}
