package app.api.ebike;

import androidx.lifecycle.g0_2;

import java.util.Map;

import provider.d_2;
import javax.inject.Provider;

/**
 * Factory for {@link ViewModelFactory}.
 */
public final class ViewModelFactoryProvider
  implements
    d_2<ViewModelFactory> {

  /**
   * The map is not resolved here; it is fetched anew each time get() runs.
   */
  public final Provider<Map<Class<? extends g0_2>, Provider<g0_2>>> viewModelsProvider;

  public ViewModelFactoryProvider(
      final Provider<Map<Class<? extends g0_2>, Provider<g0_2>>> viewModelsProvider
  ) {
    this.viewModelsProvider = viewModelsProvider;
  }


  /** Construct this factory with the given provider. */
  public static ViewModelFactoryProvider create(
      final Provider<Map<Class<? extends g0_2>, Provider<g0_2>>> viewModelsProvider
  ) {
    return new ViewModelFactoryProvider(viewModelsProvider);
  }

  /** Invoke instance creation. */
  public static ViewModelFactory newInstance(
      final Map<Class<? extends g0_2>, Provider<g0_2>> viewModels) {
    return new ViewModelFactory(viewModels);
  }

  @Override
  public ViewModelFactory get() {
    // Every get() builds a new ViewModelFactory from whatever map the provider returns at that
    // moment.
    return newInstance(
        viewModelsProvider.get()
    );
  }
}
