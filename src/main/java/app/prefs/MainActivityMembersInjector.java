package app.prefs;

import app.account.events.AuthRepository;
import app.binding.ViewModelFactory;

import com.galbevel.hpb.MainActivity;
import com.galbevel.hpb.shared.domain.RideRepository;
import com.polidea.rxandroidble2.RxBleClient;
import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

/**
 * Each method assigns one field. Several method names differ from the field they set, so match by
 * the field and the parameter type.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
   public static void injectStateTracker(MainActivity instance, ViewModelFactory abstractFactory) {
      instance.abstractFactory = abstractFactory;
   }

   /**
    * Sets bluetoothStore, which holds an AuthRepository.
    */
   public static void injectLoggerHelper(MainActivity instance, AuthRepository bluetoothStore) {
      instance.bluetoothStore = bluetoothStore;
   }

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
