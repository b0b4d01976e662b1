/*
 * Builds BleViewModel instances from fourteen dependencies, each supplied through its own
 * Provider. The constructor only stores the providers. get resolves all fourteen at call time and
 * hands them to newInstance, which passes them on to the BleViewModel constructor in the same
 * order. create is a static wrapper around the constructor, so callers can build the factory
 * without a direct constructor call.
 */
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

import com.galbevel.hpb.home.SyncDriveUseCase;
import app.firmware.download.FirmwareUpgradeUseCase;
import app.firmware.download.SmartGatewayFirmwareUpgrader;
import app.firmware.download.UpgradeTargetResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BleViewModelFactory implements Factory<BleViewModel> {
   public final Provider<Scheduler> schedulerProvider;
   public final Provider<PreferenceStore> preferenceStoreProvider;
   public final Provider<RxBleClient> rxBleClientProvider;
   public final Provider<StatefulConnection> statefulConnectionProvider;
   public final Provider<GiantBleDataTransmission> dataTransmissionProvider;
   public final Provider<BleScanUseCase> bleScanUseCaseProvider;
   public final Provider<ScanDeviceUseCase> scanDeviceUseCaseProvider;
   public final Provider<Measure> measureProvider;
   public final Provider<CloudFirmware> cloudFirmwareProvider;
   /**
    * Despite the field name, this provider yields an UpgradeTargetResolver, which becomes the
    * tenth BleViewModel argument.
    */
   public final Provider<UpgradeTargetResolver> bleFeatureProvider;
   /**
    * Despite the field name, this yields a FirmwareUpgradeUseCase, the eleventh argument.
    */
   public final Provider<FirmwareUpgradeUseCase> bleSettingsProvider;
   /**
    * Despite the field name, this yields a SmartGatewayFirmwareUpgrader, the twelfth argument.
    */
   public final Provider<SmartGatewayFirmwareUpgrader> bleStatusProvider;
   /**
    * Despite the field name, this yields a SyncDriveUseCase, the thirteenth argument.
    */
   public final Provider<SyncDriveUseCase> bleSessionProvider;
   public final Provider<BikeInformationRepository> bikeInformationRepositoryProvider;

   /**
    * Stores the providers without calling them, so no dependency is created until get runs.
    */
   public BleViewModelFactory(Provider<Scheduler> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<RxBleClient> rxBleClientProvider, Provider<StatefulConnection> statefulConnectionProvider, Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<BleScanUseCase> bleScanUseCaseProvider, Provider<ScanDeviceUseCase> scanDeviceUseCaseProvider, Provider<Measure> measureProvider, Provider<CloudFirmware> cloudFirmwareProvider, Provider<UpgradeTargetResolver> bleFeatureProvider, Provider<FirmwareUpgradeUseCase> bleSettingsProvider, Provider<SmartGatewayFirmwareUpgrader> bleStatusProvider, Provider<SyncDriveUseCase> bleSessionProvider, Provider<BikeInformationRepository> bikeInformationRepositoryProvider) {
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
      // Calls every provider on each get, so whether dependencies are shared or fresh depends on
      // each provider's own scoping. A provider that throws aborts creation of the view model, and
      // later providers in the list are not called.
      return newInstance(this.schedulerProvider.get(), this.preferenceStoreProvider.get(), this.rxBleClientProvider.get(), this.statefulConnectionProvider.get(), this.dataTransmissionProvider.get(), this.bleScanUseCaseProvider.get(), this.scanDeviceUseCaseProvider.get(), this.measureProvider.get(), this.cloudFirmwareProvider.get(), this.bleFeatureProvider.get(), this.bleSettingsProvider.get(), this.bleStatusProvider.get(), this.bleSessionProvider.get(), this.bikeInformationRepositoryProvider.get());
   }

   /**
    * Takes the same fourteen providers in the same order as the constructor.
    */
   public static BleViewModelFactory create(Provider<Scheduler> schedulerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<RxBleClient> rxBleClientProvider, Provider<StatefulConnection> statefulConnectionProvider, Provider<GiantBleDataTransmission> dataTransmissionProvider, Provider<BleScanUseCase> bleScanUseCaseProvider, Provider<ScanDeviceUseCase> scanDeviceUseCaseProvider, Provider<Measure> measureProvider, Provider<CloudFirmware> cloudFirmwareProvider, Provider<UpgradeTargetResolver> bleFeatureProvider, Provider<FirmwareUpgradeUseCase> bleSettingsProvider, Provider<SmartGatewayFirmwareUpgrader> bleStatusProvider, Provider<SyncDriveUseCase> bleSessionProvider, Provider<BikeInformationRepository> bikeInformationRepositoryProvider) {
      return new BleViewModelFactory(schedulerProvider, preferenceStoreProvider, rxBleClientProvider, statefulConnectionProvider, dataTransmissionProvider, bleScanUseCaseProvider, scanDeviceUseCaseProvider, measureProvider, cloudFirmwareProvider, bleFeatureProvider, bleSettingsProvider, bleStatusProvider, bleSessionProvider, bikeInformationRepositoryProvider);
   }

   /**
    * Takes already resolved dependencies, so a view model can be built without providers. Argument
    * order matches the BleViewModel constructor one to one.
    */
   public static BleViewModel newInstance(Scheduler scheduler, PreferenceStore preferenceStore, RxBleClient rxBleClient, StatefulConnection statefulConnection, GiantBleDataTransmission giantBleDataTransmission, BleScanUseCase bleScanUseCase, ScanDeviceUseCase scanDeviceUseCase, Measure measure, CloudFirmware cloudFirmware, UpgradeTargetResolver bleFeature, FirmwareUpgradeUseCase bleSettings, SmartGatewayFirmwareUpgrader bleStatus, SyncDriveUseCase bleSession, BikeInformationRepository bikeInformationRepository) {
      return new BleViewModel(scheduler, preferenceStore, rxBleClient, statefulConnection, giantBleDataTransmission, bleScanUseCase, scanDeviceUseCase, measure, cloudFirmware, bleFeature, bleSettings, bleStatus, bleSession, bikeInformationRepository);
   }
}
