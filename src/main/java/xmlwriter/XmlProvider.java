package xmlwriter;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLOutputFactory;

/**
 * Supplies the XML factories used by the program. An implementation may be registered as a
 * Java service; otherwise a default provider is used.
 */
public abstract class XmlProvider {
	/**
	 * The singleton instance of {@link XmlProvider} used by the program, loaded lazily.
	 */
	public static volatile XmlProvider instance;

	public static final Object LOCK = new Object() {};

	/**
	 * Initialize instance from the first Java Service Provider or via the default provider type.
	 */
	public static void init() {
		// Only the first service found by ServiceLoader is used. Any further registered
		// implementations are ignored.
		final Iterator<XmlProvider> providers = ServiceLoader.load(XmlProvider.class).iterator();

		if (providers.hasNext()) {
			instance = providers.next();
		}
		else {
			instance = new DefaultXmlProvider();
		}
	}

	/**
	 * Returns the shared {@link XmlProvider} instance.
	 */
	public static XmlProvider getProvider() {
		// The instance field is volatile, so a thread that skips the lock still sees a fully built
		// provider.
		if (instance == null) {
			synchronized (LOCK) {
				// The check is repeated under the lock, so racing threads do not each run init().
				if (instance == null) {
					init();
				}
			}
		}

		return instance;
	}

	/**
	 * Creates a new {@link DocumentBuilderFactory}, which is then returned.
	 *
	 * <p>
	 * This method can be overridden to return a different instance of {@link DocumentBuilderFactory}
	 *
	 * @return instance of DocumentBuilderFactory
	 * @throws FactoryConfigurationError
	 *             if error occurs when creating the factory instance
	 */
	public DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
	    newInstance.setIgnoringElementContentWhitespace(true);
	    // Namespace awareness is switched on here. The platform default for a new
	    // DocumentBuilderFactory leaves it off.
	    newInstance.setNamespaceAware(true);
	    // Do not resolve external entities while parsing.
	    try {
	        newInstance.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        newInstance.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    } catch (ParserConfigurationException e) {
	        // the parser does not support these features; keep its defaults
	    }
	    return newInstance;
	}

	/**
	 * Creates a new {@link XMLOutputFactory} instance, which is then returned.
	 *
	 * <p>
	 * This method can be overridden to return a different instance of {@link XMLOutputFactory}
	 *
	 * @return instance of XMLOutputFactory
	 * @throws FactoryConfigurationError
	 *             if error occurs when creating the factory instance
	 */
	public XMLOutputFactory newOutputFactory() {
		// Each call returns a fresh factory. Subclasses override this method to supply their own.
		XMLOutputFactory newInstance = XMLOutputFactory.newInstance();
		return newInstance;
	}

}
