package provider;

import inject.DependencyProvider;

/**
 * A {@link DependencyProvider} that is implemented as a factory.
 */

public interface Factory<T> extends DependencyProvider<T> {}
