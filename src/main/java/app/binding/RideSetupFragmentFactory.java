package app.binding;

import android.location.LocationManager;

import com.galbevel.hpb.ride.RideSetupFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get call builds a new RideSetupFragment; no instance is cached here.
 */
public final class RideSetupFragmentFactory implements Factory<RideSetupFragment> {
    public final Provider<PreferenceStore> storeProvider;
    public final Provider<LocationManager> locationManagerProvider;
    public final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public RideSetupFragmentFactory(Provider<PreferenceStore> storeProvider, Provider<LocationManager> locationManagerProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.storeProvider = storeProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static RideSetupFragmentFactory create(Provider<PreferenceStore> storeProvider, Provider<LocationManager> locationManagerProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new RideSetupFragmentFactory(storeProvider, locationManagerProvider, viewModelProviderFactoryProvider, viewModelFactoryProvider);
    }

    /**
     * Arguments go to the RideSetupFragment constructor in this order, which lets callers build
     * one without going through the providers.
     */
    public static RideSetupFragment newInstance(PreferenceStore preferenceStore, LocationManager locationManager, ViewModelProvider.Factory viewModelProviderFactory, ViewModelFactory viewModelFactory) {
        return new RideSetupFragment(preferenceStore, locationManager, viewModelProviderFactory, viewModelFactory);
    }

    @Override
    public RideSetupFragment get() {
        // Each provider is asked once per call. Whether fragments share a store or a location
        // manager depends on those providers, not on this class.
        return newInstance(this.storeProvider.get(), this.locationManagerProvider.get(), this.viewModelProviderFactoryProvider.get(), this.viewModelFactoryProvider.get());
    }
}
