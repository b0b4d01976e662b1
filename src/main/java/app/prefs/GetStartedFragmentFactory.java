/*
 * Creates GetStartedFragment instances, taking a PreferenceStore from the provider on every get
 * call.
 */
package app.prefs;

import com.galbevel.hpb.GetStartedFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetStartedFragmentFactory implements Factory<GetStartedFragment> {
   public final Provider<PreferenceStore> preferenceStoreProvider;

   public GetStartedFragmentFactory(Provider<PreferenceStore> preferenceStoreProvider) {
      this.preferenceStoreProvider = preferenceStoreProvider;
   }

   @Override
   public GetStartedFragment get() {
      return newInstance(this.preferenceStoreProvider.get());
   }

   public static GetStartedFragmentFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
      return new GetStartedFragmentFactory(preferenceStoreProvider);
   }

   /**
    * Builds the fragment from an already resolved PreferenceStore, so it can be constructed
    * without a provider.
    */
   public static GetStartedFragment newInstance(PreferenceStore preferenceStore) {
      return new GetStartedFragment(preferenceStore);
   }
}
