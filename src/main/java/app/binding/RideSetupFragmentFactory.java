package app.binding;

import android.location.LocationManager;

import com.galbevel.hpb.ride.RideSetupFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import n.r.h0;

/**
 * Every get call builds a new RideSetupFragment; no instance is cached here.
 */
public final class RideSetupFragmentFactory implements q.c.d<RideSetupFragment> {
    public final u.a.a<PreferenceStore> storeProvider;
    public final u.a.a<LocationManager> locationManagerProvider;
    public final u.a.a<h0.b> viewModelProviderFactoryProvider;
    public final u.a.a<ViewModelFactory> viewModelFactoryProvider;

    public RideSetupFragmentFactory(u.a.a<PreferenceStore> storeProvider, u.a.a<LocationManager> locationManagerProvider, u.a.a<h0.b> viewModelProviderFactoryProvider, u.a.a<ViewModelFactory> viewModelFactoryProvider) {
        this.storeProvider = storeProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static RideSetupFragmentFactory create(u.a.a<PreferenceStore> storeProvider, u.a.a<LocationManager> locationManagerProvider, u.a.a<h0.b> viewModelProviderFactoryProvider, u.a.a<ViewModelFactory> viewModelFactoryProvider) {
        return new RideSetupFragmentFactory(storeProvider, locationManagerProvider, viewModelProviderFactoryProvider, viewModelFactoryProvider);
    }

    /**
     * Arguments go to the RideSetupFragment constructor in this order, which lets callers build
     * one without going through the providers.
     */
    public static RideSetupFragment newInstance(PreferenceStore preferenceStore, LocationManager locationManager, h0.b viewModelProviderFactory, ViewModelFactory viewModelFactory) {
        return new RideSetupFragment(preferenceStore, locationManager, viewModelProviderFactory, viewModelFactory);
    }

    @Override
    public RideSetupFragment get() {
        // Each provider is asked once per call. Whether fragments share a store or a location
        // manager depends on those providers, not on this class.
        return newInstance(this.storeProvider.get(), this.locationManagerProvider.get(), this.viewModelProviderFactoryProvider.get(), this.viewModelFactoryProvider.get());
    }
}
