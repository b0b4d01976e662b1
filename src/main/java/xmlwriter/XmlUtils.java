package xmlwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stax.StAXResult;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains helper methods for working with XML documents and streams.
 */
public final class XmlUtils {

	/**
	 * Transforms the input into the output, omitting the XML declaration.
	 */
	public static void transform(final Source input, final Result output) throws XMLStreamException {
		try {
			// A new Transformer is made for each call, because Transformer objects are not meant
			// to be shared between threads.
			final Transformer transformer = TransformerHolder.getInstance().factory.newTransformer();
			// The declaration is dropped so the output can be embedded inside other XML, as
			// writeDocument does.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.transform(input, output);
		}
		catch (TransformerException e) {
			// Transformer failures are rethrown as XMLStreamException, so callers handle only one
			// checked type.
			throw new XMLStreamException(e);
		}
	}

	/**
	 * Removes all whitespace-only text nodes from a node tree.  This code assumes that no
	 * nodes of interest are contained entirely of whitespace. If the argument node is null
	 * this method returns null.
	 */
	public static <T extends Node> T stripWhitespace(final T node) {
		if (node == null) {
			return null;
		}
		// Normalizing merges adjacent text nodes first, so whitespace split across several nodes
		// is judged as a single node.
		node.normalize();
		final List<Node> blankNodes = new ArrayList<>();
		// Blank nodes are collected first and removed afterwards, because removing them while
		// walking the live child list would shift indexes and skip siblings.
		collectWhitespaceNodes(node, blankNodes);
		for (Node blankNode : blankNodes) {
			// A blank node with no parent, such as a blank text node passed in as the root, is
			// left in place.
			if (blankNode.getParentNode() != null) {
				blankNode.getParentNode().removeChild(blankNode);
			}
		}
		return node;
	}

	/**
	 * Recursive worker method for {@code stripWhitespace()} above.
	 */
	public static void collectWhitespaceNodes(final Node node, final List<Node> nodes) {
		// Only plain text nodes count. Whitespace-only CDATA sections and comments are kept.
		if (node.getNodeType() == Node.TEXT_NODE && isBlank(node.getTextContent())) {
			nodes.add(node);
		}
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			collectWhitespaceNodes(children.item(i), nodes);
		}
	}

	/**
	 * Returns true if a string is null, empty, or contains only whitespace chars.
	 *
	 * @param str possibly null reference to string
	 * @return true if the string is empty or all whitespace or null.
	 */
	public static boolean isBlank(final String str) {
		if (str == null) {
			return true;
		}
		if (str.isEmpty()) {
			return true;
		}

		for (int i = 0; i < str.length(); i++) {

			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(final Document doc) {
		if (doc == null) {
			return true;
		}
		final Element docElem = doc.getDocumentElement();
		final NodeList children = docElem.getChildNodes();
		// Only child nodes are counted, so a root element that has attributes but no children
		// counts as empty.
		return (children.getLength() == 0);
	}

	/**
     * Returns a copy of the provided document.  The copy will be a distinct instance in a distinct
     * DOM tree (not a child of the provided document).  If the provided document is null this method
     * returns null.
     */
    public static Document copyDocument(final Document root) {
        if (root == null) {
            return null;
        }

        try {
            // An identity transform into an empty DOMResult builds a new Document that shares no
            // nodes with the source.
            final Transformer transformer = TransformerHolder.getInstance().factory.newTransformer();
            final DOMSource src = new DOMSource(root);
            final DOMResult dest = new DOMResult();
            transformer.transform(src, dest);
            return (Document) dest.getNode();
        }
        catch (TransformerException e) {
            // The checked TransformerException becomes an unchecked DOMException, and the original
            // cause is kept.
            throw (DOMException) new DOMException(
                DOMException.NOT_SUPPORTED_ERR, e.getMessage()).initCause(e);
        }
    }

	/**
	 * Copy the DOM tree rooted at the provided node to the target output stream.
	 */
	public static void write(final Node root, final OutputStream output) throws IOException {
		try {
			transform(new DOMSource(root), new StreamResult(output));
		}
		catch (XMLStreamException e) {
			// XMLStreamException from transform is rewrapped so this method throws only
			// IOException.
			throw new IOException(e);
		}
	}

	public static void write(final Node root, final XMLStreamWriter output) throws XMLStreamException {
		transform(new DOMSource(root), new StAXResult(output));
	}


	public static Document stripWhitespaceOrNull(final Document root) {
		// The document is stripped in place even when null is returned. Null is returned for null
		// input or for a root element left with no children.
		return isEmpty(stripWhitespace(root)) ? null : root;
	}

	/**
	 * Holds the shared transformer factory.
	 */
	public static final class TransformerHolder {
		public static final TransformerHolder INSTANCE = new TransformerHolder();

		public static TransformerHolder getInstance() {
			return INSTANCE;
		}

		/**
		 * Created once, when the holder class initializes, and then reused for every transform.
		 */
		public final TransformerFactory factory = TransformerFactory.newInstance();
	}

}
