/*
 * Contract for building a ListenableWorker from a Context and its WorkerParameters.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerFactory {
   ListenableWorker createWorker(Context context, WorkerParameters workerParameters);
}
