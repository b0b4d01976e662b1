package app.bike.repository;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() pulls a new connection and a new transmission from the providers and builds a fresh
 * SyncDriveUseCase. Nothing is cached here.
 */
public final class SyncDriveUseCaseFactory implements Factory<SyncDriveUseCase> {
  public final Provider<StatefulConnection> connectionProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  public SyncDriveUseCaseFactory(Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider) {
    this.connectionProvider = connectionProvider;
    this.transmissionProvider = transmissionProvider;
  }

  public static SyncDriveUseCaseFactory create(Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider) {
    return new SyncDriveUseCaseFactory(connectionProvider, transmissionProvider);
  }

  /**
   * Despite their names, these parameters are the resolved instances, not providers.
   */
  public static SyncDriveUseCase newInstance(StatefulConnection connectionProvider,
      GiantBleDataTransmission transmissionProvider) {
    return new SyncDriveUseCase(connectionProvider, transmissionProvider);
  }

  @Override
  public SyncDriveUseCase get() {
    return newInstance(connectionProvider.get(), transmissionProvider.get());
  }
}
