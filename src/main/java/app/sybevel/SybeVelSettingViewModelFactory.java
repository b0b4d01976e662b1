/*
 * Supplies the object graph with SybeVelSettingViewModel instances. Each one is built from a
 * scheduler provider, the BLE data transmission and the stateful connection.
 */
package app.sybevel;

import app.navigation.SchedulerProvider;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.sybevel.SybeVelSettingViewModel;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for SybeVelSettingViewModel; each get() returns a new instance.
 */
public final class SybeVelSettingViewModelFactory implements Factory<SybeVelSettingViewModel> {
  /**
   * Each provider is held rather than its value, so nothing is resolved until get() runs.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  public final Provider<StatefulConnection> connectionProvider;

  public SybeVelSettingViewModelFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<StatefulConnection> connectionProvider) {
    this.schedulerProvider = schedulerProvider;
    this.transmissionProvider = transmissionProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public SybeVelSettingViewModel get() {
    // All three providers are queried on every get(), in the order scheduler, transmission,
    // connection. That is also the constructor's argument order.
    return newInstance(schedulerProvider.get(), transmissionProvider.get(), connectionProvider.get());
  }

  /**
   * create takes the same providers as the constructor and only wraps it.
   */
  public static SybeVelSettingViewModelFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<StatefulConnection> connectionProvider) {
    return new SybeVelSettingViewModelFactory(schedulerProvider, transmissionProvider, connectionProvider);
  }

  /**
   * Builds the view model directly from instances, bypassing the providers.
   */
  public static SybeVelSettingViewModel newInstance(SchedulerProvider scheduler,
      GiantBleDataTransmission transmission, StatefulConnection connection) {
    return new SybeVelSettingViewModel(scheduler, transmission, connection);
  }
}
