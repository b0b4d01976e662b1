package app.prefs;

import java.util.Iterator;
import java.util.Map;

public final class ViewModelFactoryImpl implements n.r.h0.b {
   public final Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>> creators;

   public ViewModelFactoryImpl(Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>> creators) {
      w.v.c.i.g(creators, "creators");
      this.creators = creators;
   }

   @Override
   public <T extends n.r.e0_2> T create(Class<T> modelClass) {
      w.v.c.i.g(modelClass, "modelClass");
      Iterator iterator = this.creators.entrySet().iterator();

      Map.Entry entry;
      label27: {
         // Takes the first entry whose key is modelClass or a subtype of it. With several matches,
         // the map's iteration order decides.
         do {
            if (!iterator.hasNext()) {
               entry = null;
               break label27;
            }

            Object element = iterator.next();
            entry = (Map.Entry)element;
         } while(!modelClass.isAssignableFrom((Class)entry.getKey()));

      }

      u.a.a creator = entry == null ? null : (u.a.a)entry.getValue();
      if (creator != null) {
         try {
            Object model = creator.get();
            return (T)model;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      } else {
         throw new IllegalArgumentException("unknown model class " + modelClass);
      }
   }
}
