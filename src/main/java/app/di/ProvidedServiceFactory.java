/*
 * Supplies a SchedulerProvider from AppModule.instance.provideDefaultTimer. It needs no inputs, so
 * create() hands out one shared factory and get() just defers to provideInstance.
 */
package app.di;

import app.navigation.SchedulerProvider;

import com.galbevel.hpb.di.AppModule;

import provider.Factory;
import provider.Preconditions;

public final class ProvidedServiceFactory implements Factory<SchedulerProvider> {

  public static ProvidedServiceFactory create() {
    return ProvidedServiceFactory.SingletonHolder.getInstance();
  }

  public static SchedulerProvider provideInstance() {
    // Called on every get(); Preconditions.checkNotNull is applied to the module's result.
    return Preconditions.checkNotNull(AppModule.instance.provideDefaultTimer());
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance();
  }

  public static final class SingletonHolder {
    public static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();

    public static ProvidedServiceFactory getInstance() {
      return ProvidedServiceFactory.SingletonHolder.INSTANCE;
    }
  }
}
