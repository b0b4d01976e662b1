/*
 * Supplies SyncDriveCompatibilityUseCase, a dependency-free use case, through a single factory
 * held by InstanceHolder.
 */
package com.galbevel.hpb.shared.usecase;

import dagger.internal.Factory;

public final class SyncDriveCompatibilityUseCase_Factory implements Factory<SyncDriveCompatibilityUseCase> {
  @Override
  public SyncDriveCompatibilityUseCase get() {
    return newInstance();
  }

  public static SyncDriveCompatibilityUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This is static, so a component can build the use case without going through the factory object
   * at all.
   */
  public static SyncDriveCompatibilityUseCase newInstance() {
    return new SyncDriveCompatibilityUseCase();
  }

  public static final class InstanceHolder {
    public static final SyncDriveCompatibilityUseCase_Factory INSTANCE = new SyncDriveCompatibilityUseCase_Factory();
  }
}
