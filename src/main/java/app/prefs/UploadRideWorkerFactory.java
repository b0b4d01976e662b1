/*
 * Supplies UploadRideWorkerFactoryImpl instances that hold the three providers themselves rather
 * than values taken from them. Because get passes the providers on without calling them, the ride
 * repository, ride summary repository and UserPreferences are fetched only when a worker is later
 * created. Creating this factory therefore triggers no dependency creation.
 */
package app.prefs;

import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.domain.RideSummaryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadRideWorkerFactory implements Factory<UploadRideWorkerFactoryImpl> {
   public final Provider<RideRepository> rideRepositoryProvider;
   public final Provider<RideSummaryRepository> rideSummaryRepositoryProvider;
   /**
    * Provides the UserPreferences passed to each UploadRideWorker as its last constructor
    * argument.
    */
   public final Provider<UserPreferences> workerDependencyProvider;

   public UploadRideWorkerFactory(Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryRepository> rideSummaryRepositoryProvider, Provider<UserPreferences> workerDependencyProvider) {
      this.rideRepositoryProvider = rideRepositoryProvider;
      this.rideSummaryRepositoryProvider = rideSummaryRepositoryProvider;
      this.workerDependencyProvider = workerDependencyProvider;
   }

   @Override
   public UploadRideWorkerFactoryImpl get() {
      return newInstance(this.rideRepositoryProvider, this.rideSummaryRepositoryProvider, this.workerDependencyProvider);
   }

   public static UploadRideWorkerFactory create(Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryRepository> rideSummaryRepositoryProvider, Provider<UserPreferences> workerDependencyProvider) {
      return new UploadRideWorkerFactory(rideRepositoryProvider, rideSummaryRepositoryProvider, workerDependencyProvider);
   }

   /**
    * Takes providers rather than values, so each worker the result creates draws its own values
    * from them.
    */
   public static UploadRideWorkerFactoryImpl newInstance(Provider<RideRepository> rideRepositoryProvider, Provider<RideSummaryRepository> rideSummaryRepositoryProvider, Provider<UserPreferences> workerDependencyProvider) {
      return new UploadRideWorkerFactoryImpl(rideRepositoryProvider, rideSummaryRepositoryProvider, workerDependencyProvider);
   }
}
