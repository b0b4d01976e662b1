/*
 * Dagger factory for SetupCommandSender that reads the scheduler, StatefulConnection and
 * GiantBleDataTransmission providers on each get() and passes the values to provideInstance.
 */
package app.lanlenex;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupCommandSenderFactory implements Factory<SetupCommandSender> {
  public final Provider<Scheduler> schedulerProvider;

  public final Provider<StatefulConnection> connectionProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  /**
   * Stores the providers only; none is read until get() runs.
   */
  public SetupCommandSenderFactory(Provider<Scheduler> schedulerProvider,
      Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider) {
    this.schedulerProvider = schedulerProvider;
    this.connectionProvider = connectionProvider;
    this.transmissionProvider = transmissionProvider;
  }

  @Override
  public SetupCommandSender get() {
    // A new sender is built on every call.
    return provideInstance(schedulerProvider.get(), connectionProvider.get(), transmissionProvider.get());
  }

  public static SetupCommandSenderFactory create(Provider<Scheduler> schedulerProvider,
      Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider) {
    return new SetupCommandSenderFactory(schedulerProvider, connectionProvider, transmissionProvider);
  }

  /**
   * Arguments follow the SetupCommandSender constructor order of scheduler, connection,
   * transmission. That constructor only assigns fields, so this call does nothing beyond creating
   * the sender.
   */
  public static SetupCommandSender provideInstance(Scheduler scheduler,
      StatefulConnection connection, GiantBleDataTransmission dataTransmission) {
    return new SetupCommandSender(scheduler, connection, dataTransmission);
  }
}
