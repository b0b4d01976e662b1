package app.prefs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.WorkerFactory;

import java.util.Iterator;
import java.util.Map;

public final class DelegatingWorkerFactory extends n.h0.r_2 {
   public final Map<Class<? extends ListenableWorker>, u.a.a<WorkerFactory>> workerFactories;

   public DelegatingWorkerFactory(Map<Class<? extends ListenableWorker>, u.a.a<WorkerFactory>> workerFactories) {
      super();
      w.v.c.i.g(workerFactories, "workerFactories");
      this.workerFactories = workerFactories;
   }

   @Override
   public ListenableWorker a(Context appContext, String workerClassName, WorkerParameters workerParameters) {
      w.v.c.i.g(appContext, "appContext");
      w.v.c.i.g(workerClassName, "workerClassName");
      w.v.c.i.g(workerParameters, "workerParameters");
      ListenableWorker worker = null;
      // An unknown or unloadable class name, or a failing factory, is logged, and the method
      // returns null instead of throwing.
      try {
         Map factories = this.workerFactories;

         Map.Entry entry;
         label31: {
            Iterator iterator = factories.entrySet().iterator();

            do {
               if (!iterator.hasNext()) {
                  entry = null;
                  break label31;
               }

               Object element = iterator.next();
               entry = (Map.Entry)element;
            } while(!Class.forName(workerClassName).isAssignableFrom((Class)entry.getKey()));

         }

         u.a.a factory = entry == null ? null : (u.a.a)entry.getValue();
         if (factory != null) {
            // The matching factory builds a new worker on every call.
            return ((WorkerFactory)factory.get()).createWorker(appContext, workerParameters);
         }

         throw new IllegalArgumentException("unknown worker class name: " + workerClassName);
      } catch (Throwable e) {
         // Any failure is logged and null is returned instead of a worker.
         e0.a.a.b(e);
      }

      return worker;
   }
}
