/*
 * Supplies CheckValidRideUseCase, which needs no dependencies, so one stateless factory is shared.
 * create() always returns the holder's single instance, while get() still builds a new use case on
 * each call.
 */
package com.galbevel.hpb.shared.usecase;

import dagger.internal.Factory;

public final class CheckValidRideUseCase_Factory implements Factory<CheckValidRideUseCase> {
  @Override
  public CheckValidRideUseCase get() {
    return newInstance();
  }

  public static CheckValidRideUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckValidRideUseCase newInstance() {
    return new CheckValidRideUseCase();
  }

  public static final class InstanceHolder {
    public static final CheckValidRideUseCase_Factory INSTANCE = new CheckValidRideUseCase_Factory();
  }
}
