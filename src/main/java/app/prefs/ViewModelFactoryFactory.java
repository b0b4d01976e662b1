/*
 * Supplies ViewModelFactoryImpl instances built on a map from view model classes to providers. get
 * resolves the map provider on every call, so each factory receives whatever map the provider
 * returns at that moment.
 */
package app.prefs;

import java.util.Map;
import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactoryImpl> {
   public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

   public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
      this.creatorsProvider = creatorsProvider;
   }

   @Override
   public ViewModelFactoryImpl get() {
      return newInstance(this.creatorsProvider.get());
   }

   public static ViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
      return new ViewModelFactoryFactory(creatorsProvider);
   }

   /**
    * Builds the factory from a ready map, without going through the provider.
    */
   public static ViewModelFactoryImpl newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
      return new ViewModelFactoryImpl(creators);
   }
}
