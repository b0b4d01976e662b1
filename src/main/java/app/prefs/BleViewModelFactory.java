package app.prefs;

import com.galbevel.hpb.BleViewModel;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.CloudFirmware;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.Measure;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.hpb.shared.usecase.ScanDeviceUseCase;
import com.polidea.rxandroidble2.RxBleClient;

import app.bike.repository.SyncDriveUseCase;
import app.firmware.download.FirmwareUpgradeUseCase;
import app.firmware.download.SmartGatewayFirmwareUpgrader;
import app.firmware.download.UpgradeTargetResolver;

/**
 * Each get builds a new BleViewModel and asks every provider again. Whether the dependencies are
 * shared depends on how each provider is bound.
 */
public final class BleViewModelFactory implements q.c.d<BleViewModel> {
   /**
    * Providers are stored, not resolved, so nothing is created until get runs.
    */
   public final u.a.a<Scheduler> schedulerProvider;
   public final u.a.a<PreferenceStore> preferenceStoreProvider;
   public final u.a.a<RxBleClient> rxBleClientProvider;
   public final u.a.a<StatefulConnection> statefulConnectionProvider;
   public final u.a.a<GiantBleDataTransmission> dataTransmissionProvider;
   public final u.a.a<BleScanUseCase> bleScanUseCaseProvider;
   public final u.a.a<ScanDeviceUseCase> scanDeviceUseCaseProvider;
   public final u.a.a<Measure> measureProvider;
   public final u.a.a<CloudFirmware> cloudFirmwareProvider;
   /**
    * The next four fields are named unlike their types. Go by the declared type to see what each
    * supplies.
    */
   public final u.a.a<UpgradeTargetResolver> bleFeatureProvider;
   public final u.a.a<FirmwareUpgradeUseCase> bleSettingsProvider;
   public final u.a.a<SmartGatewayFirmwareUpgrader> bleStatusProvider;
   public final u.a.a<SyncDriveUseCase> bleSessionProvider;
   public final u.a.a<BikeInformationRepository> bikeInformationRepositoryProvider;

   /**
    * All fourteen types differ, so a reordered argument fails to compile rather than passing a
    * dependency to the wrong place.
    */
   public BleViewModelFactory(u.a.a<Scheduler> schedulerProvider, u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<RxBleClient> rxBleClientProvider, u.a.a<StatefulConnection> statefulConnectionProvider, u.a.a<GiantBleDataTransmission> dataTransmissionProvider, u.a.a<BleScanUseCase> bleScanUseCaseProvider, u.a.a<ScanDeviceUseCase> scanDeviceUseCaseProvider, u.a.a<Measure> measureProvider, u.a.a<CloudFirmware> cloudFirmwareProvider, u.a.a<UpgradeTargetResolver> bleFeatureProvider, u.a.a<FirmwareUpgradeUseCase> bleSettingsProvider, u.a.a<SmartGatewayFirmwareUpgrader> bleStatusProvider, u.a.a<SyncDriveUseCase> bleSessionProvider, u.a.a<BikeInformationRepository> bikeInformationRepositoryProvider) {
      this.schedulerProvider = schedulerProvider;
      this.preferenceStoreProvider = preferenceStoreProvider;
      this.rxBleClientProvider = rxBleClientProvider;
      this.statefulConnectionProvider = statefulConnectionProvider;
      this.dataTransmissionProvider = dataTransmissionProvider;
      this.bleScanUseCaseProvider = bleScanUseCaseProvider;
      this.scanDeviceUseCaseProvider = scanDeviceUseCaseProvider;
      this.measureProvider = measureProvider;
      this.cloudFirmwareProvider = cloudFirmwareProvider;
      this.bleFeatureProvider = bleFeatureProvider;
      this.bleSettingsProvider = bleSettingsProvider;
      this.bleStatusProvider = bleStatusProvider;
      this.bleSessionProvider = bleSessionProvider;
      this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
   }

   @Override
   public BleViewModel get() {
      return newInstance(this.schedulerProvider.get(), this.preferenceStoreProvider.get(), this.rxBleClientProvider.get(), this.statefulConnectionProvider.get(), this.dataTransmissionProvider.get(), this.bleScanUseCaseProvider.get(), this.scanDeviceUseCaseProvider.get(), this.measureProvider.get(), this.cloudFirmwareProvider.get(), this.bleFeatureProvider.get(), this.bleSettingsProvider.get(), this.bleStatusProvider.get(), this.bleSessionProvider.get(), this.bikeInformationRepositoryProvider.get());
   }

   /**
    * Static entry point equivalent to the constructor. It keeps no state of its own.
    */
   public static BleViewModelFactory create(u.a.a<Scheduler> schedulerProvider, u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<RxBleClient> rxBleClientProvider, u.a.a<StatefulConnection> statefulConnectionProvider, u.a.a<GiantBleDataTransmission> dataTransmissionProvider, u.a.a<BleScanUseCase> bleScanUseCaseProvider, u.a.a<ScanDeviceUseCase> scanDeviceUseCaseProvider, u.a.a<Measure> measureProvider, u.a.a<CloudFirmware> cloudFirmwareProvider, u.a.a<UpgradeTargetResolver> bleFeatureProvider, u.a.a<FirmwareUpgradeUseCase> bleSettingsProvider, u.a.a<SmartGatewayFirmwareUpgrader> bleStatusProvider, u.a.a<SyncDriveUseCase> bleSessionProvider, u.a.a<BikeInformationRepository> bikeInformationRepositoryProvider) {
      return new BleViewModelFactory(schedulerProvider, preferenceStoreProvider, rxBleClientProvider, statefulConnectionProvider, dataTransmissionProvider, bleScanUseCaseProvider, scanDeviceUseCaseProvider, measureProvider, cloudFirmwareProvider, bleFeatureProvider, bleSettingsProvider, bleStatusProvider, bleSessionProvider, bikeInformationRepositoryProvider);
   }

   /**
    * Builds the view model directly from already resolved dependencies, without any providers
    * involved.
    */
   public static BleViewModel newInstance(Scheduler scheduler, PreferenceStore preferenceStore, RxBleClient rxBleClient, StatefulConnection statefulConnection, GiantBleDataTransmission giantBleDataTransmission, BleScanUseCase bleScanUseCase, ScanDeviceUseCase scanDeviceUseCase, Measure measure, CloudFirmware cloudFirmware, UpgradeTargetResolver bleFeature, FirmwareUpgradeUseCase bleSettings, SmartGatewayFirmwareUpgrader bleStatus, SyncDriveUseCase bleSession, BikeInformationRepository bikeInformationRepository) {
      return new BleViewModel(scheduler, preferenceStore, rxBleClient, statefulConnection, giantBleDataTransmission, bleScanUseCase, scanDeviceUseCase, measure, cloudFirmware, bleFeature, bleSettings, bleStatus, bleSession, bikeInformationRepository);
   }
}
