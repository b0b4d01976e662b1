/*
 * Passes each XMLStreamWriter call straight to a wrapped writer, so a subclass can override only
 * the calls it wants to change and inherit plain forwarding for the rest. XmlWriters.writeDocument
 * relies on this: an anonymous subclass turns the document start and end calls into no-ops, while
 * element, attribute and text calls still reach the real stream. Every method makes one call on
 * the delegate with the same arguments and returns its result unchanged, so exceptions from the
 * delegate propagate as they are.
 */
package xmlwriter;

import java.util.Objects;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A class containing a {@link XMLStreamWriter} and delegating {@code public} methods.
 *
 * <p>This class is used to allow subclasses to override individual methods in an {@link XMLStreamWriter}.
 */
public class ForwardingXmlStreamWriter implements XMLStreamWriter, AutoCloseable {
    /**
     * The target of every forwarded call; it is final, so a wrapper always writes to the same
     * stream.
     */
    public final XMLStreamWriter delegate;

    public ForwardingXmlStreamWriter(XMLStreamWriter delegate) {
        // requireNonNull makes a null writer fail here with NullPointerException, not at the first
        // forwarded call.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public void close() throws XMLStreamException {
        delegate.close();
    }

    @Override
    public void flush() throws XMLStreamException {
        delegate.flush();
    }

    @Override
    public NamespaceContext getNamespaceContext() {
        return delegate.getNamespaceContext();
    }

    @Override
    public String getPrefix(String uri) throws XMLStreamException {
        return delegate.getPrefix(uri);
    }

    @Override
    public Object getProperty(String name) throws IllegalArgumentException {
        return delegate.getProperty(name);
    }

    @Override
    public void setDefaultNamespace(String uri) throws XMLStreamException {
        delegate.setDefaultNamespace(uri);
    }

    @Override
    public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
        delegate.setNamespaceContext(context);
    }

    @Override
    public void setPrefix(String prefix, String uri) throws XMLStreamException {
        // Prefix and default namespace bindings live in the delegate's namespace context, so
        // getPrefix and getNamespaceContext see bindings set through the wrapper.
        delegate.setPrefix(prefix, uri);
    }

    @Override
    public void writeAttribute(String localName, String value) throws XMLStreamException {
        delegate.writeAttribute(localName, value);
    }

    @Override
    public void writeCData(String data) throws XMLStreamException {
        delegate.writeCData(data);
    }

    @Override
    public void writeCharacters(String text) throws XMLStreamException {
        delegate.writeCharacters(text);
    }

    @Override
    public void writeComment(String data) throws XMLStreamException {
        delegate.writeComment(data);
    }

    @Override
    public void writeDTD(String dtd) throws XMLStreamException {
        delegate.writeDTD(dtd);
    }

    @Override
    public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
        delegate.writeDefaultNamespace(namespaceURI);
    }

    @Override
    public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
        delegate.writeEmptyElement(namespaceURI, localName);
    }

    @Override
    public void writeEndDocument() throws XMLStreamException {
        delegate.writeEndDocument();
    }

    @Override
    public void writeEndElement() throws XMLStreamException {
        delegate.writeEndElement();
    }

    @Override
    public void writeEntityRef(String name) throws XMLStreamException {
        delegate.writeEntityRef(name);
    }

    @Override
    public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
        delegate.writeNamespace(prefix, namespaceURI);
    }

    @Override
    public void writeProcessingInstruction(String target) throws XMLStreamException {
        delegate.writeProcessingInstruction(target);
    }

    @Override
    public void writeStartDocument() throws XMLStreamException {
        // The three writeStartDocument overloads and writeEndDocument are the methods that
        // XmlWriters.writeDocument overrides, so that a DOM tree can be embedded inside an open
        // element.
        delegate.writeStartDocument();
    }

    @Override
    public void writeStartElement(String localName) throws XMLStreamException {
        delegate.writeStartElement(localName);
    }

    /**
     * The argument order is prefix, namespaceURI, localName, value, and it is forwarded in that
     * order.
     */
    @Override
    public void writeAttribute(String prefix, String namespaceURI, String localName, String value)
            throws XMLStreamException {
        delegate.writeAttribute(prefix, namespaceURI, localName, value);
    }

    @Override
    public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
        // The array range goes through unchanged; start and len index into text, and any bounds
        // checking happens in the delegate.
        delegate.writeCharacters(text, start, len);
    }

    /**
     * Unlike the two-argument form above, which takes namespaceURI then localName, this one takes
     * prefix, localName, namespaceURI; writeStartElement below follows the same order.
     */
    @Override
    public void writeEmptyElement(String prefix, String localName, String namespaceURI)
            throws XMLStreamException {
        delegate.writeEmptyElement(prefix, localName, namespaceURI);
    }

    @Override
    public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
        delegate.writeProcessingInstruction(target, data);
    }

    @Override
    public void writeStartDocument(String version) throws XMLStreamException {
        delegate.writeStartDocument(version);
    }

    @Override
    public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
        delegate.writeStartElement(namespaceURI, localName);
    }

    @Override
    public void writeAttribute(String namespaceURI, String localName, String value)
            throws XMLStreamException {
        delegate.writeAttribute(namespaceURI, localName, value);
    }

    @Override
    public void writeEmptyElement(String localName) throws XMLStreamException {
        delegate.writeEmptyElement(localName);
    }

    @Override
    public void writeStartDocument(String encoding, String version) throws XMLStreamException {
        delegate.writeStartDocument(encoding, version);
    }

    @Override
    public void writeStartElement(String prefix, String localName, String namespaceURI)
            throws XMLStreamException {
        delegate.writeStartElement(prefix, localName, namespaceURI);
    }
}
