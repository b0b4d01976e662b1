package xmlwriter;

/**
 * Default provider, used when no service implementation is registered.
 */
public final class DefaultXmlProvider extends XmlProvider {
}
