/*
 * Supplies an Encryptor from the static BleModule.provideGiantEncryptorSource. The factory has no
 * dependencies, so create() hands out one shared instance.
 */
package app.di;

import app.ride.Encryptor;

import provider.Factory;
import provider.Preconditions;

public final class BleUseCaseFactory implements Factory<Encryptor> {

  public static BleUseCaseFactory create() {
    return BleUseCaseFactory.SingletonHolder.getInstance();
  }

  public static Encryptor provideInstance() {
    return Preconditions.checkNotNull(BleModule.provideGiantEncryptorSource());
  }

  @Override
  public Encryptor get() {
    return provideInstance();
  }

  /**
   * The holder's INSTANCE is built when the holder class is first initialized, which create()
   * triggers.
   */
  public static final class SingletonHolder {
    public static final BleUseCaseFactory INSTANCE = new BleUseCaseFactory();

    public static BleUseCaseFactory getInstance() {
      return BleUseCaseFactory.SingletonHolder.INSTANCE;
    }
  }
}
