/*
 * Supplies BikeUpgradeFragment instances for dependency injection, holding one provider per
 * dependency. Each get() call reads the analytics, view model factory and resolver providers once
 * and hands the values to newInstance, which builds a new fragment. The constructor and create
 * only store the providers and fetch nothing.
 */
package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BikeUpgradeFragmentFactory implements Factory<BikeUpgradeFragment> {
	/**
	 * The three providers are read only inside get(), so each fragment built takes whatever values
	 * the providers yield at that moment.
	 */
	public final Provider<FirebaseAnalytics> analyticsProvider;

	public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public final Provider<UpgradeTargetResolver> useCaseProvider;

	public BikeUpgradeFragmentFactory(Provider<FirebaseAnalytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UpgradeTargetResolver> useCaseProvider) {
		this.analyticsProvider = analyticsProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static BikeUpgradeFragmentFactory create(Provider<FirebaseAnalytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UpgradeTargetResolver> useCaseProvider) {
		return new BikeUpgradeFragmentFactory(analyticsProvider, viewModelFactoryProvider, useCaseProvider);
	}

	/**
	 * The arguments go to the fragment constructor in this order: viewModelFactory, useCase,
	 * analytics.
	 */
	public static BikeUpgradeFragment newInstance(FirebaseAnalytics analytics, ViewModelProvider.Factory viewModelFactory, UpgradeTargetResolver useCase) {
		return new BikeUpgradeFragment(viewModelFactory, useCase, analytics);
	}

	@Override
	public BikeUpgradeFragment get() {
		// Values are passed in newInstance's parameter order, which differs from the fragment
		// constructor's order.
		return newInstance(analyticsProvider.get(), viewModelFactoryProvider.get(), useCaseProvider.get());
	}
}
