/*
 * Creates WorkManager workers by looking up the requested worker class name in a map from worker
 * classes to providers of app WorkerFactory instances. The first entry whose key is the named
 * class, or a subclass of it, is chosen. Its provider is asked for a factory, and that factory
 * builds the worker.
 */
package app.prefs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.WorkerFactory;

import java.util.Iterator;
import java.util.Map;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DelegatingWorkerFactory extends androidx.work.WorkerFactory {
   public final Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories;

   public DelegatingWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories) {
      super();
      Intrinsics.checkNotNullParameter(workerFactories, "workerFactories");
      this.workerFactories = workerFactories;
   }

   @Override
   public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
      Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
      ListenableWorker worker = null;
      try {
         Map factories = this.workerFactories;

         Map.Entry entry;
         label31: {
            Iterator iterator = factories.entrySet().iterator();

            // Stops at the first entry whose key can be assigned to the named class; with several
            // matches, the map's iteration order decides. Class.forName runs again for each entry,
            // and a name that cannot be loaded throws ClassNotFoundException into the catch below.
            do {
               if (!iterator.hasNext()) {
                  entry = null;
                  break label31;
               }

               Object element = iterator.next();
               entry = (Map.Entry)element;
            } while(!Class.forName(workerClassName).isAssignableFrom((Class)entry.getKey()));

         }

         Provider factory = entry == null ? null : (Provider)entry.getValue();
         if (factory != null) {
            return ((WorkerFactory)factory.get()).createWorker(appContext, workerParameters);
         }

         // No entry matched, so this exception goes to the catch below instead of leaving the
         // method.
         throw new IllegalArgumentException("unknown worker class name: " + workerClassName);
      } catch (Throwable e) {
         // Any failure is logged and null is returned instead of a worker.
         Timber.e(e);
      }

      return worker;
   }
}
