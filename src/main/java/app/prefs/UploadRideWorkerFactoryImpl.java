/*
 * Builds an UploadRideWorker for WorkManager, resolving its ride repository, ride summary
 * repository and UserPreferences from providers each time createWorker runs. As an app
 * WorkerFactory, it is the kind of per-class factory that DelegatingWorkerFactory looks up by
 * worker class.
 */
package app.prefs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.WorkerFactory;

import com.galbevel.hpb.UploadRideWorker;
import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.domain.RideSummaryRepository;
import javax.inject.Provider;

public final class UploadRideWorkerFactoryImpl implements WorkerFactory {
   public final Provider<RideRepository> rideRepositoryProvider;
   public final Provider<RideSummaryRepository> rideSummaryRepositoryProvider;
   public final Provider<UserPreferences> workerDependencyProvider;

   public UploadRideWorkerFactoryImpl(Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryRepository> rideSummaryRepositoryProvider, Provider<UserPreferences> workerDependencyProvider) {
      this.rideRepositoryProvider = rideRepositoryProvider;
      this.rideSummaryRepositoryProvider = rideSummaryRepositoryProvider;
      this.workerDependencyProvider = workerDependencyProvider;
   }

   @Override
   public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
      // Providers are resolved here, once per worker, so a failing provider surfaces as an
      // exception from createWorker.
      return new UploadRideWorker(context, workerParameters, this.rideRepositoryProvider.get(), this.rideSummaryRepositoryProvider.get(), this.workerDependencyProvider.get());
   }
}
