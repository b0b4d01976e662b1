package provider;

import dagger.Lazy;

/**
 * A {@link Factory} implementation that just returns a single instance that was passed to its
 * {@link #of(Object)} method.
 */

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
  /**
   * Built with the constructor directly, because of() rejects the null this factory holds.
   */
  public static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);

  public final T instance;

  public InstanceFactory(T instance) {
    this.instance = instance;
  }

  /** Returns a factory that always serves the given instance. */
  public static <T> Factory<T> of(T instance) {
    // A null instance is rejected here. Only the constructor allows null.
    return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public T get() {
    return instance;
  }
}
