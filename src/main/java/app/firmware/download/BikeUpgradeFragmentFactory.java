package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeFragment;
import com.polidea.rxandroidble2.RxBleClient;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BikeUpgradeFragment from three providers.
 */
public final class BikeUpgradeFragmentFactory implements d<BikeUpgradeFragment> {
	public final a<RxBleClient> bleClientProvider;

	public final a<ViewModelProvider.Factory> viewModelFactoryProvider;

	public final a<UpgradeTargetResolver> useCaseProvider;

	public BikeUpgradeFragmentFactory(a<RxBleClient> bleClientProvider, a<ViewModelProvider.Factory> viewModelFactoryProvider, a<UpgradeTargetResolver> useCaseProvider) {
		this.bleClientProvider = bleClientProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static BikeUpgradeFragmentFactory create(a<RxBleClient> bleClientProvider, a<ViewModelProvider.Factory> viewModelFactoryProvider, a<UpgradeTargetResolver> useCaseProvider) {
		return new BikeUpgradeFragmentFactory(bleClientProvider, viewModelFactoryProvider, useCaseProvider);
	}

	/**
	 * The arguments go to the fragment constructor in this order: bleClient, viewModelFactory,
	 * useCase.
	 */
	public static BikeUpgradeFragment newInstance(RxBleClient bleClient, ViewModelProvider.Factory viewModelFactory, UpgradeTargetResolver useCase) {
		return new BikeUpgradeFragment(bleClient, viewModelFactory, useCase);
	}

	/**
	 * Every call reads all three providers again and returns a new fragment, never a cached one.
	 */
	@Override
	public BikeUpgradeFragment get() {
		return newInstance(bleClientProvider.get(), viewModelFactoryProvider.get(), useCaseProvider.get());
	}
}
