/*
 * Turns a completed sync status into a successful WorkManager result, logging the status and
 * storing it in the output data.
 */
package app.prefs;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SyncCompletedMapper<T, R> implements Function<Integer, ListenableWorker.Result> {
   public static final SyncCompletedMapper INSTANCE = new SyncCompletedMapper<>();

   @Override
   public final ListenableWorker.Result apply(Integer it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.d("Sync status is completed without error, syncStatus will change to: " + it);
      Data.Builder builder = new Data.Builder();
      // The status is stored under the key "0", so anything reading the output must use that same
      // key.
      builder.putInt("0", it);
      Data data = builder.build();
      Intrinsics.checkNotNullExpressionValue(data, "Data.Builder()\n         \u2026                 .build()");
      return ListenableWorker.Result.success(data);
   }
}
