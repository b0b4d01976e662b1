/*
 * Supplies BikeUpgradeSummaryFragment instances for dependency injection. The constructor and
 * create only keep the two providers. Each get() call reads both providers once and passes the
 * values to newInstance, so every call yields a separate fragment.
 */
package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeSummaryFragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BikeUpgradeSummaryFragment from the view model factory and the analytics.
 */
public final class BikeUpgradeSummaryFragmentFactory implements Factory<BikeUpgradeSummaryFragment> {
	public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public final Provider<FirebaseAnalytics> analyticsProvider;


	public BikeUpgradeSummaryFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<FirebaseAnalytics> analyticsProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static BikeUpgradeSummaryFragmentFactory create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<FirebaseAnalytics> analyticsProvider) {
		return new BikeUpgradeSummaryFragmentFactory(viewModelFactoryProvider, analyticsProvider);
	}

	/**
	 * Unlike the upgrade fragment factory, the arguments reach the fragment constructor in the
	 * same order they arrive here.
	 */
	public static BikeUpgradeSummaryFragment newInstance(ViewModelProvider.Factory viewModelFactory, FirebaseAnalytics analytics) {
		return new BikeUpgradeSummaryFragment(viewModelFactory, analytics);
	}

	@Override
	public BikeUpgradeSummaryFragment get() {
		// The view model factory provider is read before the analytics provider.
		return newInstance(viewModelFactoryProvider.get(), analyticsProvider.get());
	}
}
