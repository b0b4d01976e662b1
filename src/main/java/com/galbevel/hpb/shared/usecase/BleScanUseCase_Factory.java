/*
 * Builds BleScanUseCase objects for Dagger: get() takes an RxBleClient from the stored provider
 * and hands it to newInstance(), which calls the constructor. Each get() call yields a new use
 * case object.
 */
package com.galbevel.hpb.shared.usecase;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleScanUseCase_Factory implements Factory<BleScanUseCase> {
  public final Provider<RxBleClient> rxBleClientProvider;

  public BleScanUseCase_Factory(Provider<RxBleClient> rxBleClientProvider) {
    this.rxBleClientProvider = rxBleClientProvider;
  }

  @Override
  public BleScanUseCase get() {
    return newInstance(rxBleClientProvider.get());
  }

  public static BleScanUseCase_Factory create(Provider<RxBleClient> rxBleClientProvider) {
    return new BleScanUseCase_Factory(rxBleClientProvider);
  }

  public static BleScanUseCase newInstance(RxBleClient rxBleClient) {
    return new BleScanUseCase(rxBleClient);
  }
}
