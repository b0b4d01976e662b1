package provider;

import javax.inject.Provider;

/**
 * A {@link Provider} that is implemented as a factory.
 */

public interface Factory<T> extends Provider<T> {}
