package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeSummaryFragment;

import n.r.h0;
import q.c.d;
import u.a.a;

/**
 * Builds a BikeUpgradeSummaryFragment whose only dependency is the view model factory.
 */
public final class BikeUpgradeSummaryFragmentFactory implements d<BikeUpgradeSummaryFragment> {
	public final a<h0.b> viewModelFactoryProvider;


	public BikeUpgradeSummaryFragmentFactory(a<h0.b> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static BikeUpgradeSummaryFragmentFactory create(a<h0.b> viewModelFactoryProvider) {
		return new BikeUpgradeSummaryFragmentFactory(viewModelFactoryProvider);
	}

	public static BikeUpgradeSummaryFragment newInstance(h0.b viewModelFactory) {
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
