/*
 * Supplies VersionProvider objects: the factory itself is one shared instance, yet each get() or
 * createModel() call builds a new VersionProvider.
 */
package app.api.ebike;

import provider.Factory;

/**
 * Factory for {@link VersionProvider}.
 */
public final class ModelProviderFactory
  implements
    Factory<VersionProvider> {

  /**
   * The JVM initializes this nested class, and so INSTANCE, only on first use, and class
   * initialization runs once, giving one factory per class loader.
   */
  public static final class ModelFactoryHolder {
    public static final ModelProviderFactory INSTANCE =
      new ModelProviderFactory();

    public static ModelProviderFactory getInstance() {
      return INSTANCE;
    }
  }

  /** Get singleton instance of this factory. */
  public static ModelProviderFactory getInstance() {
    return ModelFactoryHolder.getInstance();
  }

  /** Invoke {@link VersionProvider} constructor. */
  public static VersionProvider createModel() {
    return new VersionProvider();
  }

  @Override
  public VersionProvider get() {
    return createModel();
  }
}
