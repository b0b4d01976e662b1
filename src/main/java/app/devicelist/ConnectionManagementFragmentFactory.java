package app.devicelist;

import androidx.lifecycle.j0_2;

import com.galbevel.hpb.home.devices.ConnectionManagementFragment;
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.navigation.SchedulerProvider;

import g6.BikeInformationRepository;
import g6.BleConnection;
import g6.BleManager;
import g6.PreferenceStore;

import app.upgrade.UpgradeTargetResolver;

import provider.Factory;

import qa.DependencyProvider;

/**
 * Builds a new fragment on every get(). Nothing is cached, so each call asks all nine providers
 * again.
 */
public final class ConnectionManagementFragmentFactory implements Factory<ConnectionManagementFragment> {
    /**
     * Fields are paired with constructor arguments by position. The declared types show what each
     * one provides.
     */
    public final DependencyProvider<BikeInformationRepository> presenterProvider;
    public final DependencyProvider<j0_2.b_2> viewModelFactoryProvider;
    public final DependencyProvider<BleManager> controllerProvider;
    public final DependencyProvider<CheckBlScanPrerequisiteUseCase> useCaseProvider;
    public final DependencyProvider<PreferenceStore> lifecycleProvider;
    public final DependencyProvider<SchedulerProvider> repositoryProvider;
    public final DependencyProvider<UpgradeTargetResolver> managerProvider;
    public final DependencyProvider<FirebaseAnalytics> analyticsProvider;
    public final DependencyProvider<BleConnection> loggerProvider;

    /**
     * Providers are only stored. No dependency is obtained until get() is called.
     */
    public ConnectionManagementFragmentFactory(DependencyProvider<BikeInformationRepository> bikeInformationRepositoryProvider, DependencyProvider<j0_2.b_2> viewModelFactoryProvider, DependencyProvider<BleManager> bleManagerProvider, DependencyProvider<CheckBlScanPrerequisiteUseCase> checkBlScanPrerequisiteUseCaseProvider, DependencyProvider<PreferenceStore> preferenceStoreProvider, DependencyProvider<SchedulerProvider> schedulerProvider, DependencyProvider<UpgradeTargetResolver> upgradeTargetResolverProvider, DependencyProvider<FirebaseAnalytics> firebaseAnalyticsProvider, DependencyProvider<BleConnection> bleConnectionProvider) {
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
     * Static entry equivalent to the constructor, with the same argument order.
     */
    public static ConnectionManagementFragmentFactory create(DependencyProvider<BikeInformationRepository> bikeInformationRepositoryProvider, DependencyProvider<j0_2.b_2> viewModelFactoryProvider, DependencyProvider<BleManager> bleManagerProvider, DependencyProvider<CheckBlScanPrerequisiteUseCase> checkBlScanPrerequisiteUseCaseProvider, DependencyProvider<PreferenceStore> preferenceStoreProvider, DependencyProvider<SchedulerProvider> schedulerProvider, DependencyProvider<UpgradeTargetResolver> upgradeTargetResolverProvider, DependencyProvider<FirebaseAnalytics> firebaseAnalyticsProvider, DependencyProvider<BleConnection> bleConnectionProvider) {
        return new ConnectionManagementFragmentFactory(bikeInformationRepositoryProvider, viewModelFactoryProvider, bleManagerProvider, checkBlScanPrerequisiteUseCaseProvider, preferenceStoreProvider, schedulerProvider, upgradeTargetResolverProvider, firebaseAnalyticsProvider, bleConnectionProvider);
    }

    /**
     * Dependencies are handed to the fragment constructor in this fixed order. Keep both lists
     * aligned when adding one.
     */
    public static ConnectionManagementFragment newInstance(BikeInformationRepository bikeInformationRepository, j0_2.b_2 viewModelFactory, BleManager bleManager, CheckBlScanPrerequisiteUseCase checkBlScanPrerequisiteUseCase, PreferenceStore preferenceStore, SchedulerProvider schedulerProvider, UpgradeTargetResolver upgradeTargetResolver, FirebaseAnalytics firebaseAnalytics, BleConnection bleConnection) {
        return new ConnectionManagementFragment(bikeInformationRepository, viewModelFactory, bleManager, checkBlScanPrerequisiteUseCase, preferenceStore, schedulerProvider, upgradeTargetResolver, firebaseAnalytics, bleConnection);
    }

    @Override
    public ConnectionManagementFragment get() {
        // Java evaluates arguments left to right, so each provider's get() is called exactly once,
        // in constructor order.
        return newInstance(presenterProvider.get(), viewModelFactoryProvider.get(), controllerProvider.get(), useCaseProvider.get(), lifecycleProvider.get(), repositoryProvider.get(), managerProvider.get(), analyticsProvider.get(), loggerProvider.get());
    }
}
