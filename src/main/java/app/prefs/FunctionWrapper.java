/*
 * Adapts a Kotlin one-argument function to an RxJava Function, passing each value straight to
 * invoke and returning its result.
 */
package app.prefs;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Function {
   public final Function1 function;

   public FunctionWrapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object t) {
      return this.function.invoke(t);
   }
}
