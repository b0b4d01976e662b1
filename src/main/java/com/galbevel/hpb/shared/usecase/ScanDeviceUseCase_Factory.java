/*
 * Builds ScanDeviceUseCase objects for Dagger: get() resolves the RxBleClient provider on each
 * call, and newInstance() passes the client to the constructor. A new use case therefore results
 * per call.
 */
package com.galbevel.hpb.shared.usecase;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanDeviceUseCase_Factory implements Factory<ScanDeviceUseCase> {
  public final Provider<RxBleClient> rxBleClientProvider;

  public ScanDeviceUseCase_Factory(Provider<RxBleClient> rxBleClientProvider) {
    this.rxBleClientProvider = rxBleClientProvider;
  }

  @Override
  public ScanDeviceUseCase get() {
    return newInstance(rxBleClientProvider.get());
  }

  public static ScanDeviceUseCase_Factory create(Provider<RxBleClient> rxBleClientProvider) {
    return new ScanDeviceUseCase_Factory(rxBleClientProvider);
  }

  public static ScanDeviceUseCase newInstance(RxBleClient rxBleClient) {
    return new ScanDeviceUseCase(rxBleClient);
  }
}
