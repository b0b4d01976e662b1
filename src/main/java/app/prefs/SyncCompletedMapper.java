package app.prefs;

import androidx.work.ListenableWorker;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SyncCompletedMapper<T, R> implements Function<Integer, ListenableWorker.a> {
   public static final SyncCompletedMapper INSTANCE = new SyncCompletedMapper<>();

   @Override
   public final ListenableWorker.a apply(Integer it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.d("Sync status is completed without error, syncStatus will change to: " + it);
      n.h0.d.a builder = new n.h0.d.a();
      // The status is stored under key "0", so readers must use that key.
      builder.e("0", it);
      n.h0.d data = builder.a();
      Intrinsics.checkNotNullExpressionValue(data, "Data.Builder()\n         \u2026                 .build()");
      // Always reports success, with the status attached.
      return ListenableWorker.a.e(data);
   }
}
