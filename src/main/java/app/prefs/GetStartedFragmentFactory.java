package app.prefs;

import com.galbevel.hpb.GetStartedFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

/**
 * Each get builds a new GetStartedFragment. The PreferenceStore is read from its provider at that
 * moment, not at construction.
 */
public final class GetStartedFragmentFactory implements q.c.d<GetStartedFragment> {
   public final u.a.a<PreferenceStore> preferenceStoreProvider;

   public GetStartedFragmentFactory(u.a.a<PreferenceStore> preferenceStoreProvider) {
      this.preferenceStoreProvider = preferenceStoreProvider;
   }

   @Override
   public GetStartedFragment get() {
      return newInstance(this.preferenceStoreProvider.get());
   }

   public static GetStartedFragmentFactory create(u.a.a<PreferenceStore> preferenceStoreProvider) {
      return new GetStartedFragmentFactory(preferenceStoreProvider);
   }

   public static GetStartedFragment newInstance(PreferenceStore preferenceStore) {
      return new GetStartedFragment(preferenceStore);
   }
}
