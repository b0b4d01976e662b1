/*
 * Writes a fixed default namespace declaration on the element that is currently open. The value
 * passed to write is not inspected, so the declaration is written even when that value is null.
 */
package xmlwriter;

import java.util.function.Function;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Writes a {@code xmlns="..."} namespace. */
public final class DefaultNamespaceWriter implements XmlValueWriter {
    public final String namespace;

    public DefaultNamespaceWriter(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public void write(XMLStreamWriter writer, Object t) throws XMLStreamException {
        XmlWriters.writeDefaultNamespace(namespace, writer, t);
    }

    @Override
    public XmlValueWriter map(Function first) {
        return XmlWriters.mapWriter(this, first);
    }
}
