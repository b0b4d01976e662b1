package app.prefs;

public final class PictureUpdateConsumer<T> implements t.c.d0.g<Boolean> {
   /**
    * One stateless instance serves every subscription.
    */
   public static final PictureUpdateConsumer INSTANCE = new PictureUpdateConsumer<>();

   @Override
   public final void accept(Boolean updatePictureSuccessfully) {
      w.v.c.i.f(updatePictureSuccessfully, "updatePictureSuccessfully");
      updatePictureSuccessfully.booleanValue();
   }
}
