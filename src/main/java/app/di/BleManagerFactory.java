/*
 * Assembles a BleManager from six injected dependencies by passing them to
 * BleModule.INSTANCE.provideBleOperation. The constructor and create(...) only store the
 * providers, and nothing is resolved until get(). get() resolves all six on every call and routes
 * them through the static provideInstance, so the factory itself holds no BleManager. Code that
 * already has the six objects can call provideInstance directly.
 */
package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.torlanix.flutter.MockupBleHostApi;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import app.core.BleConnection;
import app.core.BleManager;

public final class BleManagerFactory implements Factory<BleManager> {
  public final Provider<App> appProvider;

  public final Provider<com.polidea.rxandroidble2.RxBleClient> bleClientProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  public final Provider<BleScanUseCase> scanUseCaseProvider;

  /**
   * The BleConnection from this provider reaches provideInstance under the parameter name
   * bleOperation.
   */
  public final Provider<BleConnection> connectionProvider;

  public final Provider<MockupBleHostApi> mockupApiProvider;

  public BleManagerFactory(Provider<App> appProvider, Provider<com.polidea.rxandroidble2.RxBleClient> bleClientProvider, Provider<GiantBleDataTransmission> transmissionProvider, Provider<BleScanUseCase> scanUseCaseProvider, Provider<BleConnection> connectionProvider, Provider<MockupBleHostApi> mockupApiProvider) {
    this.appProvider = appProvider;
    this.bleClientProvider = bleClientProvider;
    this.transmissionProvider = transmissionProvider;
    this.scanUseCaseProvider = scanUseCaseProvider;
    this.connectionProvider = connectionProvider;
    this.mockupApiProvider = mockupApiProvider;
  }

  public static BleManagerFactory create(Provider<App> appProvider, Provider<com.polidea.rxandroidble2.RxBleClient> bleClientProvider, Provider<GiantBleDataTransmission> transmissionProvider, Provider<BleScanUseCase> scanUseCaseProvider, Provider<BleConnection> connectionProvider, Provider<MockupBleHostApi> mockupApiProvider) {
    return new BleManagerFactory(appProvider, bleClientProvider, transmissionProvider, scanUseCaseProvider, connectionProvider, mockupApiProvider);
  }

  public static BleManager provideInstance(App app, com.polidea.rxandroidble2.RxBleClient rxBleClient, GiantBleDataTransmission giantBleDataTransmission, BleScanUseCase bleScanUseCase, BleConnection bleOperation, MockupBleHostApi mockupBleHostApi) {
    // The module method is named provideBleOperation, but its result is returned as the BleManager
    // once Preconditions.checkNotNull has been applied.
    return Preconditions.checkNotNull(BleModule.INSTANCE.provideBleOperation(app, rxBleClient, giantBleDataTransmission, bleScanUseCase, bleOperation, mockupBleHostApi));
  }

  @Override
  public BleManager get() {
    // Providers are resolved left to right in constructor order, so the App comes first and the
    // mockup API last. If any of them throws, the module is never called.
    return provideInstance(appProvider.get(), bleClientProvider.get(), transmissionProvider.get(), scanUseCaseProvider.get(), connectionProvider.get(), mockupApiProvider.get());
  }
}
