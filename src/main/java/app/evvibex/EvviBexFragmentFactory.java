/*
 * Dagger factory that builds EvviBexFragment instances from three injected providers: a
 * Flutter-side API, a host API and a ViewModelProvider.Factory. get() pulls one value from each
 * provider and passes them through provideInstance, which other code can also call directly.
 */
package app.evvibex;

import com.galbevel.hpb.home.evvibex.EvviBexFragment;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import com.galbevel.torlanix.flutter.EvviBexFlutterApi;
import com.galbevel.torlanix.flutter.EvviBexHostApi;

/**
 * Each get() reads factoryProvider again and builds a new EvviBexFragment around the value it
 * returns.
 */
public final class EvviBexFragmentFactory implements Factory<EvviBexFragment> {
  /**
   * Supplies the first fragment constructor argument and is read once per get() call.
   */
  public final Provider<EvviBexFlutterApi> flutterApiProvider;

  public final Provider<EvviBexHostApi> hostApiProvider;

  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public EvviBexFragmentFactory(Provider<EvviBexFlutterApi> flutterApiProvider,
      Provider<EvviBexHostApi> hostApiProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.flutterApiProvider = flutterApiProvider;
    this.hostApiProvider = hostApiProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EvviBexFragment get() {
    // All three providers are read in constructor order on every call, so fragments share an
    // argument only when a provider itself returns a shared value.
    return provideInstance(flutterApiProvider.get(), hostApiProvider.get(), factoryProvider.get());
  }

  public static EvviBexFragmentFactory create(Provider<EvviBexFlutterApi> flutterApiProvider,
      Provider<EvviBexHostApi> hostApiProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EvviBexFragmentFactory(flutterApiProvider, hostApiProvider, factoryProvider);
  }

  /**
   * Usable without the factory when the ViewModelProvider.Factory value is already at hand.
   */
  public static EvviBexFragment provideInstance(EvviBexFlutterApi flutterApi,
      EvviBexHostApi hostApi, ViewModelProvider.Factory factory) {
    return new EvviBexFragment(flutterApi, hostApi, factory);
  }
}
