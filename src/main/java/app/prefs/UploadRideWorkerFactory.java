package app.prefs;

import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.domain.RideSummaryRepository;

/**
 * Produces the worker factory itself and hands the providers on unresolved.
 */
public final class UploadRideWorkerFactory implements q.c.d<UploadRideWorkerFactoryImpl> {
   public final u.a.a<RideRepository> rideRepositoryProvider;
   public final u.a.a<RideSummaryRepository> rideSummaryRepositoryProvider;
   public final u.a.a<UserPreferences> workerDependencyProvider;

   public UploadRideWorkerFactory(u.a.a<RideRepository> rideRepositoryProvider, u.a.a<RideSummaryRepository> rideSummaryRepositoryProvider, u.a.a<UserPreferences> workerDependencyProvider) {
      this.rideRepositoryProvider = rideRepositoryProvider;
      this.rideSummaryRepositoryProvider = rideSummaryRepositoryProvider;
      this.workerDependencyProvider = workerDependencyProvider;
   }

   @Override
   public UploadRideWorkerFactoryImpl get() {
      // Providers are passed through without calling them, so no repository is created here.
      return newInstance(this.rideRepositoryProvider, this.rideSummaryRepositoryProvider, this.workerDependencyProvider);
   }

   public static UploadRideWorkerFactory create(u.a.a<RideRepository> rideRepositoryProvider, u.a.a<RideSummaryRepository> rideSummaryRepositoryProvider, u.a.a<UserPreferences> workerDependencyProvider) {
      return new UploadRideWorkerFactory(rideRepositoryProvider, rideSummaryRepositoryProvider, workerDependencyProvider);
   }

   /**
    * Takes providers rather than instances, because UploadRideWorkerFactoryImpl resolves them per
    * worker.
    */
   public static UploadRideWorkerFactoryImpl newInstance(u.a.a<RideRepository> rideRepositoryProvider, u.a.a<RideSummaryRepository> rideSummaryRepositoryProvider, u.a.a<UserPreferences> workerDependencyProvider) {
      return new UploadRideWorkerFactoryImpl(rideRepositoryProvider, rideSummaryRepositoryProvider, workerDependencyProvider);
   }
}
