/*
 * RxJava consumer that writes each new sync status integer to the debug log with a
 * MISSION_PROTOBUF prefix; the shared INSTANCE holds no state.
 */
package app.prefs;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class MissionProtobufLogger<T> implements Consumer<Integer> {
   public static final MissionProtobufLogger INSTANCE = new MissionProtobufLogger<>();

   @Override
   public final void accept(Integer it) {
      Timber.d("MISSION_PROTOBUF:syncStatus will change to " + it);
   }
}
