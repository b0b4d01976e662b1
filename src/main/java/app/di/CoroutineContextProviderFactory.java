package app.di;

import com.galbevel.hpb.shared.presentation.CoroutineContextProvider;
import dagger.internal.Factory;

/**
 * Builds a new CoroutineContextProvider on each get(); it takes no inputs.
 */
public final class CoroutineContextProviderFactory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return newInstance();
  }

  public static CoroutineContextProviderFactory create() {
    return new CoroutineContextProviderFactory();
  }

  public static CoroutineContextProvider newInstance() {
    return new CoroutineContextProvider();
  }
}
