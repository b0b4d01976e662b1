/*
 * RxJava consumer that writes each new sync status integer to the debug log with a
 * MISSION_ROUTE_IMAGE prefix; the shared INSTANCE holds no state.
 */
package app.prefs;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class MissionRouteLogger<T> implements Consumer<Integer> {
   public static final MissionRouteLogger INSTANCE = new MissionRouteLogger<>();

   @Override
   public final void accept(Integer it) {
      Timber.d("MISSION_ROUTE_IMAGE: syncStatus will change to " + it);
   }
}
