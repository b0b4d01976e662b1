/*
 * RxJava consumer that writes each new sync status integer to the debug log with a MISSION_SUMMARY
 * prefix; the shared INSTANCE holds no state.
 */
package app.prefs;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class MissionSummaryLogger<T> implements Consumer<Integer> {
   public static final MissionSummaryLogger INSTANCE = new MissionSummaryLogger<>();

   @Override
   public final void accept(Integer it) {
      Timber.d("MISSION_SUMMARY: syncStatus will change to " + it);
   }
}
