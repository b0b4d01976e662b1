/*
 * Builds ViewModelFactory objects from a map that links each ViewModel class to a provider of that
 * view model. The map comes from a provider and is fetched anew on every get(), and newInstance
 * wraps it in a new ViewModelFactory.
 */
package app.api.ebike;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import provider.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link ViewModelFactory}.
 */
public final class ViewModelFactoryProvider
  implements
    Factory<ViewModelFactory> {

  /**
   * Holds a provider of the map rather than the map itself, so each get() uses whatever map the
   * provider returns at that time.
   */
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactoryProvider(
      final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider
  ) {
    this.viewModelsProvider = viewModelsProvider;
  }


  /** Construct this factory with the given provider. */
  public static ViewModelFactoryProvider create(
      final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider
  ) {
    return new ViewModelFactoryProvider(viewModelsProvider);
  }

  /** Invoke instance creation. */
  public static ViewModelFactory newInstance(
      final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(
        viewModelsProvider.get()
    );
  }
}
