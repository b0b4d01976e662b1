/*
 * Builds a RideSetupFragment through its constructor from seven dependencies, each taken from its
 * own Provider. create only stores the providers; get asks each provider once, in constructor
 * order, and passes the values to newInstance, which calls the constructor. newInstance can also
 * be called directly with ready values, skipping the providers. Each get call builds a new
 * fragment, while whether the dependencies are shared depends on what each provider returns.
 */
package app.binding;

import android.location.LocationManager;

import com.galbevel.hpb.ride.RideSetupFragment;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.galbevel.hpb.shared.model.Measure;
import com.google.firebase.analytics.FirebaseAnalytics;
import repository.AnalyticsHelper;

public final class RideSetupFragmentFactory implements Factory<RideSetupFragment> {
    public final Provider<PreferenceStore> storeProvider;
    public final Provider<LocationManager> locationManagerProvider;
    /**
     * Two different factory types are held, ViewModelProvider.Factory from androidx lifecycle and
     * this package's ViewModelFactory, and both reach the fragment.
     */
    public final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;
    public final Provider<ViewModelFactory> viewModelFactoryProvider;
    public final Provider<FirebaseAnalytics> analyticsProvider;
    public final Provider<Measure> measureProvider;
    /**
     * Supplies the seventh and last constructor argument, an AnalyticsHelper.
     */
    public final Provider<AnalyticsHelper> workoutDataStreamProvider;

    /**
     * Only stores the providers; none of them is called until get runs, so building the factory
     * creates no dependency.
     */
    public RideSetupFragmentFactory(Provider<PreferenceStore> storeProvider, Provider<LocationManager> locationManagerProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<FirebaseAnalytics> analyticsProvider, Provider<Measure> measureProvider, Provider<AnalyticsHelper> workoutDataStreamProvider) {
        this.storeProvider = storeProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.measureProvider = measureProvider;
        this.workoutDataStreamProvider = workoutDataStreamProvider;
    }

    public static RideSetupFragmentFactory create(Provider<PreferenceStore> storeProvider, Provider<LocationManager> locationManagerProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<FirebaseAnalytics> analyticsProvider, Provider<Measure> measureProvider, Provider<AnalyticsHelper> workoutDataStreamProvider) {
        return new RideSetupFragmentFactory(storeProvider, locationManagerProvider, viewModelProviderFactoryProvider, viewModelFactoryProvider, analyticsProvider, measureProvider, workoutDataStreamProvider);
    }

    public static RideSetupFragment newInstance(PreferenceStore preferenceStore, LocationManager locationManager, ViewModelProvider.Factory viewModelProviderFactory, ViewModelFactory viewModelFactory, FirebaseAnalytics analytics, Measure measure, AnalyticsHelper workoutDataStream) {
        return new RideSetupFragment(preferenceStore, locationManager, viewModelProviderFactory, viewModelFactory, analytics, measure, workoutDataStream);
    }

    @Override
    public RideSetupFragment get() {
        // Providers are called left to right, once each, so every get receives fresh values
        // whenever a provider returns new objects.
        return newInstance(this.storeProvider.get(), this.locationManagerProvider.get(), this.viewModelProviderFactoryProvider.get(), this.viewModelFactoryProvider.get(), this.analyticsProvider.get(), this.measureProvider.get(), this.workoutDataStreamProvider.get());
    }
}
