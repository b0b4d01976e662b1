package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeSummaryFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BikeUpgradeSummaryFragment whose only dependency is the view model factory.
 */
public final class BikeUpgradeSummaryFragmentFactory implements Factory<BikeUpgradeSummaryFragment> {
	public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;


	public BikeUpgradeSummaryFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static BikeUpgradeSummaryFragmentFactory create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new BikeUpgradeSummaryFragmentFactory(viewModelFactoryProvider);
	}

	public static BikeUpgradeSummaryFragment newInstance(ViewModelProvider.Factory viewModelFactory) {
		return new BikeUpgradeSummaryFragment(viewModelFactory);
	}

	/**
	 * Each call creates a new fragment from the current provider value.
	 */
	@Override
	public BikeUpgradeSummaryFragment get() {
		return newInstance(viewModelFactoryProvider.get());
	}
}
