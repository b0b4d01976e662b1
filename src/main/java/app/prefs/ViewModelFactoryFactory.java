package app.prefs;

import java.util.Map;

public final class ViewModelFactoryFactory implements q.c.d<ViewModelFactoryImpl> {
   public final u.a.a<Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>>> creatorsProvider;

   public ViewModelFactoryFactory(u.a.a<Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>>> creatorsProvider) {
      this.creatorsProvider = creatorsProvider;
   }

   @Override
   public ViewModelFactoryImpl get() {
      // Wraps the creators map in a new ViewModelFactoryImpl on each call. The map is read from
      // its provider at that moment.
      return newInstance(this.creatorsProvider.get());
   }

   public static ViewModelFactoryFactory create(u.a.a<Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>>> creatorsProvider) {
      return new ViewModelFactoryFactory(creatorsProvider);
   }

   public static ViewModelFactoryImpl newInstance(Map<Class<? extends n.r.e0_2>, u.a.a<n.r.e0_2>> creators) {
      return new ViewModelFactoryImpl(creators);
   }
}
