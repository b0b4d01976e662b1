/*
 * Supplies dependency-free NotSupportedTorlaNixUseCase objects through one shared factory object.
 */
package com.galbevel.hpb.shared.usecase;

import dagger.internal.Factory;

public final class NotSupportedTorlaNixUseCase_Factory implements Factory<NotSupportedTorlaNixUseCase> {
  @Override
  public NotSupportedTorlaNixUseCase get() {
    return newInstance();
  }

  public static NotSupportedTorlaNixUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotSupportedTorlaNixUseCase newInstance() {
    return new NotSupportedTorlaNixUseCase();
  }

  /**
   * The JVM initializes this nested class once, on first access from create(), so INSTANCE is
   * built on demand and then shared.
   */
  public static final class InstanceHolder {
    public static final NotSupportedTorlaNixUseCase_Factory INSTANCE = new NotSupportedTorlaNixUseCase_Factory();
  }
}
