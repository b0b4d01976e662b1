/*
 * Fills LauncherActivity's fields. injectMembers takes a view model factory and a preference store
 * from their providers and assigns them through the static inject methods. Those methods can also
 * be called alone with ready values. Because the fields are written directly, they must stay
 * accessible from this package.
 */
package app.launcher;

import com.galbevel.hpb.laucher.LauncherActivity;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<PreferenceStore> preferenceStore;

  public LauncherActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<PreferenceStore> preferenceStore) {
    this.viewModelFactory = viewModelFactory;
    this.preferenceStore = preferenceStore;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    injectViewModelFactory(instance, viewModelFactory.get());
    injectPreferenceStore(instance, preferenceStore.get());
  }

  public static void injectViewModelFactory(LauncherActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceStore(LauncherActivity instance,
      PreferenceStore preferenceStore) {
    // The preference store goes into the activity's lifecycleHelper field, not into a field named
    // after the store.
    instance.lifecycleHelper = preferenceStore;
  }
}
