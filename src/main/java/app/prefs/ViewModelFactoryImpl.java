/*
 * Creates view models for ViewModelProvider. It finds the first map entry whose key class is the
 * requested class or a subtype of it, then calls that entry's provider.
 */
package app.prefs;

import java.util.Iterator;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryImpl implements ViewModelProvider.Factory {
   public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

   public ViewModelFactoryImpl(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
      Intrinsics.checkNotNullParameter(creators, "creators");
      this.creators = creators;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      Iterator iterator = this.creators.entrySet().iterator();

      Map.Entry entry;
      label27: {
         // With several assignable keys, the map's iteration order picks the entry; an exact class
         // match is not preferred.
         do {
            if (!iterator.hasNext()) {
               entry = null;
               break label27;
            }

            Object element = iterator.next();
            entry = (Map.Entry)element;
         } while(!modelClass.isAssignableFrom((Class)entry.getKey()));

      }

      Provider creator = entry == null ? null : (Provider)entry.getValue();
      if (creator != null) {
         try {
            // A provider failure is rethrown wrapped in RuntimeException. The cast to T is
            // unchecked, so a mismatched model type only fails where the caller uses the result.
            Object model = creator.get();
            return (T)model;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      } else {
         // With no assignable key, the request fails instead of falling back to a default.
         throw new IllegalArgumentException("unknown model class " + modelClass);
      }
   }
}
