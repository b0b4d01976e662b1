/*
 * Takes the boolean result of a picture update and rejects a null value. Otherwise the value is
 * discarded, so success and failure are handled alike.
 */
package app.prefs;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PictureUpdateConsumer<T> implements Consumer<Boolean> {
   public static final PictureUpdateConsumer INSTANCE = new PictureUpdateConsumer<>();

   @Override
   public final void accept(Boolean updatePictureSuccessfully) {
      Intrinsics.checkNotNullExpressionValue(updatePictureSuccessfully, "updatePictureSuccessfully");
      updatePictureSuccessfully.booleanValue();
   }
}
