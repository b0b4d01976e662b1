/*
 * Supplies ThirdPartyViewModel to Dagger. get() resolves the ThirdPartyRepository provider and
 * newInstance() wraps the result in a new view model on every call. create() only stores the
 * provider, so the repository is looked up only when a view model is requested.
 */
package app.settings.factory;

import com.galbevel.hpb.settings.ThirdPartyViewModel;
import com.galbevel.hpb.shared.domain.ThirdPartyRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThirdPartyViewModelFactory implements Factory<ThirdPartyViewModel> {
  public final Provider<ThirdPartyRepository> repositoryProvider;

  public ThirdPartyViewModelFactory(Provider<ThirdPartyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ThirdPartyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ThirdPartyViewModelFactory create(
      Provider<ThirdPartyRepository> repositoryProvider) {
    return new ThirdPartyViewModelFactory(repositoryProvider);
  }

  public static ThirdPartyViewModel newInstance(ThirdPartyRepository repository) {
    return new ThirdPartyViewModel(repository);
  }
}
