package app.evvibex;

import com.galbevel.hpb.home.evvibex.EvviBexFragment;

import n.r.h0;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() reads factoryProvider again and builds a new EvviBexFragment around the value it
 * returns.
 */
public final class EvviBexFragmentFactory implements Factory<EvviBexFragment> {
  public final Provider<h0.b> factoryProvider;

  public EvviBexFragmentFactory(Provider<h0.b> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EvviBexFragment get() {
    return provideInstance(factoryProvider.get());
  }

  public static EvviBexFragmentFactory create(Provider<h0.b> factoryProvider) {
    return new EvviBexFragmentFactory(factoryProvider);
  }

  /**
   * Usable without the factory when the h0.b value is already at hand.
   */
  public static EvviBexFragment provideInstance(h0.b factory) {
    return new EvviBexFragment(factory);
  }
}
