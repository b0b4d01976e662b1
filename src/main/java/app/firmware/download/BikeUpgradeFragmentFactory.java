package app.firmware.download;

import com.galbevel.hpb.upgrade.BikeUpgradeFragment;
import com.polidea.rxandroidble2.RxBleClient;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BikeUpgradeFragment from three providers.
 */
public final class BikeUpgradeFragmentFactory implements Factory<BikeUpgradeFragment> {
	public final Provider<RxBleClient> bleClientProvider;

	public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public final Provider<UpgradeTargetResolver> useCaseProvider;

	public BikeUpgradeFragmentFactory(Provider<RxBleClient> bleClientProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UpgradeTargetResolver> useCaseProvider) {
		this.bleClientProvider = bleClientProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static BikeUpgradeFragmentFactory create(Provider<RxBleClient> bleClientProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UpgradeTargetResolver> useCaseProvider) {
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
