/*
 * Dagger factory for LanleNexViewModel. It holds providers for a scheduler, the BLE data
 * transmission, a SetupCommandSender, a UnitSupportCheck and the display sync use case, and get()
 * reads each once before calling provideInstance. create() is a static alias for the constructor,
 * so wiring code can build the factory without new.
 */
package app.lanlenex;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.bikesetup.LanleNexViewModel;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase;

import app.evvibex.UnitSupportCheck;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() reads all five providers and builds a new LanleNexViewModel. SetupCommandSender
 * comes from its own provider, so a new sender may be built for each view model.
 */
public final class LanleNexViewModelFactory implements Factory<LanleNexViewModel> {
  public final Provider<Scheduler> schedulerProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  /**
   * The sender's own scheduler, connection and transmission are resolved by whatever supplies this
   * provider; this factory passes the finished sender through untouched.
   */
  public final Provider<SetupCommandSender> setupSenderProvider;

  public final Provider<UnitSupportCheck> unitSupportProvider;

  public final Provider<TorlaNixSupportDisplaySyncUseCase> syncUseCaseProvider;

  public LanleNexViewModelFactory(Provider<Scheduler> schedulerProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<SetupCommandSender> setupSenderProvider,
      Provider<UnitSupportCheck> unitSupportProvider,
      Provider<TorlaNixSupportDisplaySyncUseCase> syncUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.transmissionProvider = transmissionProvider;
    this.setupSenderProvider = setupSenderProvider;
    this.unitSupportProvider = unitSupportProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
  }

  @Override
  public LanleNexViewModel get() {
    // The five providers are read in field order and the results go straight to provideInstance,
    // so a provider that throws stops the view model from being built.
    return provideInstance(schedulerProvider.get(), transmissionProvider.get(), setupSenderProvider.get(), unitSupportProvider.get(), syncUseCaseProvider.get());
  }

  public static LanleNexViewModelFactory create(Provider<Scheduler> schedulerProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<SetupCommandSender> setupSenderProvider,
      Provider<UnitSupportCheck> unitSupportProvider,
      Provider<TorlaNixSupportDisplaySyncUseCase> syncUseCaseProvider) {
    return new LanleNexViewModelFactory(schedulerProvider, transmissionProvider, setupSenderProvider, unitSupportProvider, syncUseCaseProvider);
  }

  /**
   * Called by get() and also usable directly by code that already holds the five values; it adds
   * no checks, so null arguments reach the constructor as they are.
   */
  public static LanleNexViewModel provideInstance(Scheduler scheduler,
      GiantBleDataTransmission transmission, SetupCommandSender setupSender,
      UnitSupportCheck unitSupportCheck,
      TorlaNixSupportDisplaySyncUseCase syncUseCase) {
    // The argument order must match the LanleNexViewModel constructor: scheduler, transmission,
    // sender, unit check, sync use case.
    return new LanleNexViewModel(scheduler, transmission, setupSender, unitSupportCheck, syncUseCase);
  }
}
