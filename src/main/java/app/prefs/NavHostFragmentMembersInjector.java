package app.prefs;

public final class NavHostFragmentMembersInjector implements q.a<NavHostFragmentImpl> {
   /**
    * Must run before onCreate, where a null factory throws.
    */
   public static void injectFactory(NavHostFragmentImpl instance, n.o.d.i factory) {
      instance.factory = factory;
   }
}
