/*
 * Fills six fields of a MainActivity when injectMembers runs. Each provider is resolved once per
 * call, and the value is written by a static method that assigns exactly one field. These static
 * methods can also be called on their own. Method names do not always match the field they set;
 * injectLoggerHelper, for example, assigns the AuthRepository to bluetoothStore.
 */
package app.prefs;

import app.account.events.AuthRepository;
import app.binding.ViewModelFactory;

import com.galbevel.hpb.MainActivity;
import com.galbevel.hpb.shared.domain.RideRepository;
import com.polidea.rxandroidble2.RxBleClient;
import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
   /**
    * Supplies the ViewModelFactory written to MainActivity.abstractFactory by injectStateTracker.
    */
   private final Provider<ViewModelFactory> abstractFactoryProvider;

   /**
    * Supplies the AuthRepository written to MainActivity.bluetoothStore.
    */
   private final Provider<AuthRepository> bluetoothStoreProvider;

   /**
    * Supplies the UserPreferences written to MainActivity.preferenceStore by
    * injectWorkerDependency.
    */
   private final Provider<UserPreferences> preferenceStoreProvider;

   private final Provider<RideRepository> rideRepositoryProvider;

   private final Provider<RxBleClient> rxBleClientProvider;

   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public MainActivityMembersInjector(Provider<ViewModelFactory> abstractFactoryProvider,
         Provider<AuthRepository> bluetoothStoreProvider, Provider<UserPreferences> preferenceStoreProvider,
         Provider<RideRepository> rideRepositoryProvider, Provider<RxBleClient> rxBleClientProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.abstractFactoryProvider = abstractFactoryProvider;
      this.bluetoothStoreProvider = bluetoothStoreProvider;
      this.preferenceStoreProvider = preferenceStoreProvider;
      this.rideRepositoryProvider = rideRepositoryProvider;
      this.rxBleClientProvider = rxBleClientProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(MainActivity instance) {
      // Each call sets a distinct field, so this order only fixes the order in which providers are
      // resolved. A provider that throws leaves the later fields unset.
      injectStateTracker(instance, abstractFactoryProvider.get());
      injectLoggerHelper(instance, bluetoothStoreProvider.get());
      injectWorkerDependency(instance, preferenceStoreProvider.get());
      injectRideRepository(instance, rideRepositoryProvider.get());
      injectRxBleClient(instance, rxBleClientProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   /**
    * Writes the abstractFactory field.
    */
   public static void injectStateTracker(MainActivity instance, ViewModelFactory abstractFactory) {
      instance.abstractFactory = abstractFactory;
   }

   public static void injectLoggerHelper(MainActivity instance, AuthRepository bluetoothStore) {
      instance.bluetoothStore = bluetoothStore;
   }

   /**
    * Writes the preferenceStore field with a UserPreferences value.
    */
   public static void injectWorkerDependency(MainActivity instance, UserPreferences preferenceStore) {
      instance.preferenceStore = preferenceStore;
   }

   public static void injectRideRepository(MainActivity instance, RideRepository rideRepository) {
      instance.rideRepository = rideRepository;
   }

   public static void injectRxBleClient(MainActivity instance, RxBleClient rxBleClient) {
      instance.rxBleClient = rxBleClient;
   }

   public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
