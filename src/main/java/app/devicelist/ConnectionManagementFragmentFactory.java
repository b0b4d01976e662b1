/*
 * Builds ConnectionManagementFragment objects from nine injected javax.inject Providers, one for
 * each constructor argument of the fragment. create and the constructor only store the providers.
 * get resolves all nine at call time and passes the results, in a fixed order, to newInstance,
 * which calls the fragment constructor directly. Each get call makes a new fragment and asks every
 * provider again, so the providers decide whether dependencies are shared.
 */
package app.devicelist;


import com.galbevel.hpb.home.devices.ConnectionManagementFragment;
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.navigation.SchedulerProvider;

import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import app.core.BleConnection;
import app.core.BleManager;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import app.firmware.download.UpgradeTargetResolver;

import provider.Factory;
import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;

public final class ConnectionManagementFragmentFactory implements Factory<ConnectionManagementFragment> {
    /**
     * Field names do not follow the types they hold, and the constructor maps them by position:
     * presenterProvider supplies the BikeInformationRepository, controllerProvider the BleManager,
     * useCaseProvider the CheckBlScanPrerequisiteUseCase, lifecycleProvider the PreferenceStore,
     * repositoryProvider the SchedulerProvider, managerProvider the UpgradeTargetResolver and
     * loggerProvider the BleConnection.
     */
    public final Provider<BikeInformationRepository> presenterProvider;
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    public final Provider<BleManager> controllerProvider;
    public final Provider<CheckBlScanPrerequisiteUseCase> useCaseProvider;
    public final Provider<PreferenceStore> lifecycleProvider;
    public final Provider<SchedulerProvider> repositoryProvider;
    public final Provider<UpgradeTargetResolver> managerProvider;
    public final Provider<FirebaseAnalytics> analyticsProvider;
    public final Provider<BleConnection> loggerProvider;

    /**
     * Only stores references and calls no provider here, so a null provider shows up as a
     * NullPointerException on the first get, not at construction.
     */
    public ConnectionManagementFragmentFactory(Provider<BikeInformationRepository> bikeInformationRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BleManager> bleManagerProvider, Provider<CheckBlScanPrerequisiteUseCase> checkBlScanPrerequisiteUseCaseProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProvider, Provider<UpgradeTargetResolver> upgradeTargetResolverProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<BleConnection> bleConnectionProvider) {
        this.presenterProvider = bikeInformationRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.controllerProvider = bleManagerProvider;
        this.useCaseProvider = checkBlScanPrerequisiteUseCaseProvider;
        this.lifecycleProvider = preferenceStoreProvider;
        this.repositoryProvider = schedulerProvider;
        this.managerProvider = upgradeTargetResolverProvider;
        this.analyticsProvider = firebaseAnalyticsProvider;
        this.loggerProvider = bleConnectionProvider;
    }


    /**
     * Static equivalent of the constructor, taking the same nine providers in the same order.
     */
    public static ConnectionManagementFragmentFactory create(Provider<BikeInformationRepository> bikeInformationRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BleManager> bleManagerProvider, Provider<CheckBlScanPrerequisiteUseCase> checkBlScanPrerequisiteUseCaseProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProvider, Provider<UpgradeTargetResolver> upgradeTargetResolverProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<BleConnection> bleConnectionProvider) {
        return new ConnectionManagementFragmentFactory(bikeInformationRepositoryProvider, viewModelFactoryProvider, bleManagerProvider, checkBlScanPrerequisiteUseCaseProvider, preferenceStoreProvider, schedulerProvider, upgradeTargetResolverProvider, firebaseAnalyticsProvider, bleConnectionProvider);
    }

    /**
     * Use this when the dependencies are already resolved; the arguments go unchanged and in the
     * same order to the fragment constructor.
     */
    public static ConnectionManagementFragment newInstance(BikeInformationRepository bikeInformationRepository, ViewModelProvider.Factory viewModelFactory, BleManager bleManager, CheckBlScanPrerequisiteUseCase checkBlScanPrerequisiteUseCase, PreferenceStore preferenceStore, SchedulerProvider schedulerProvider, UpgradeTargetResolver upgradeTargetResolver, FirebaseAnalytics firebaseAnalytics, BleConnection bleConnection) {
        return new ConnectionManagementFragment(bikeInformationRepository, viewModelFactory, bleManager, checkBlScanPrerequisiteUseCase, preferenceStore, schedulerProvider, upgradeTargetResolver, firebaseAnalytics, bleConnection);
    }

    @Override
    public ConnectionManagementFragment get() {
        // Calls each provider's get exactly once per invocation, left to right in Java's argument
        // evaluation order, so a provider that throws stops the later ones from being asked.
        return newInstance(presenterProvider.get(), viewModelFactoryProvider.get(), controllerProvider.get(), useCaseProvider.get(), lifecycleProvider.get(), repositoryProvider.get(), managerProvider.get(), analyticsProvider.get(), loggerProvider.get());
    }
}
