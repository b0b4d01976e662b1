package app.evvibex;

import com.galbevel.hpb.home.evvibex.EvviBexFragment;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;

/**
 * Each get() reads factoryProvider again and builds a new EvviBexFragment around the value it
 * returns.
 */
public final class EvviBexFragmentFactory implements Factory<EvviBexFragment> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public EvviBexFragmentFactory(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EvviBexFragment get() {
    return provideInstance(factoryProvider.get());
  }

  public static EvviBexFragmentFactory create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EvviBexFragmentFactory(factoryProvider);
  }

  /**
   * Usable without the factory when the ViewModelProvider.Factory value is already at hand.
   */
  public static EvviBexFragment provideInstance(ViewModelProvider.Factory factory) {
    return new EvviBexFragment(factory);
  }
}
