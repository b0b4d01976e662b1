/*
 * Static setters that place injected dependencies into the fields of a RideActivity. Each writes
 * exactly one field and returns nothing, so the activity sees a dependency only after the matching
 * setter has run, and calling one twice just overwrites the field. Two of them set different
 * factories: abstractFactory gets the saved-state ViewModelFactory, and viewModelFactory gets a
 * plain ViewModelProvider.Factory.
 */
package app.binding;

import androidx.lifecycle.ViewModelProvider;

import com.galbevel.hpb.ride.RideActivity;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.Measure;
import com.polidea.rxandroidble2.RxBleClient;

import androidx.work.WorkManager;

public final class RideActivity_MembersInjector {

    public static void injectViewModelFactory(RideActivity instance, ViewModelFactory abstractFactory) {
        instance.abstractFactory = abstractFactory;
    }

    public static void injectMeasure(RideActivity instance, Measure measure) {
        instance.measure = measure;
    }

    public static void injectPreferenceStore(RideActivity instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectBleClient(RideActivity instance, RxBleClient bleClient) {
        instance.rxBleClient = bleClient;
    }

    public static void injectViewModelProviderFactory(RideActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRouter(RideActivity instance, WorkManager router) {
        instance.workManager = router;
    }
}
