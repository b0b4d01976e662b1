package app.prefs;

public final class FunctionWrapper implements t.c.d0.i {
   public final w.v.b.l function;

   public FunctionWrapper(w.v.b.l function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object t) {
      // Passes each item straight to the wrapped function.
      return this.function.invoke(t);
   }
}
