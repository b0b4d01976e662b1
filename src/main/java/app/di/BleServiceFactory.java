/*
 * Produces an EngineSetup by passing six resolved dependencies to
 * FlutterApiProvider.INSTANCE.initServices. The constructor and create(...) only keep the
 * providers. get() resolves every one of them on each call and goes through the static
 * provideInstance, which checks the result with Preconditions.checkNotNull. Because the factory
 * stores no EngineSetup, each get() is a fresh call to initServices.
 */
package app.di;

import android.content.Context;

import app.debug.EngineSetup;
import app.navigation.SchedulerProvider;
import app.storage.RideFileRenamer;

import com.amazonaws.mobile.client.AWSMobileClient;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import app.core.UserSession;

public final class BleServiceFactory implements Factory<EngineSetup> {
    public final Provider<Context> contextProvider;

    public final Provider<AWSMobileClient> clientProvider;

    /**
     * Supplies the PreferenceStore that is passed on as appService.
     */
    public final Provider<PreferenceStore> appServiceProvider;

    public final Provider<UserSession> settingsProvider;

    /**
     * Supplies a SchedulerProvider, passed on as the tracker argument.
     */
    public final Provider<SchedulerProvider> trackerProvider;

    /**
     * Supplies a RideFileRenamer, passed on as the deviceRegistry argument.
     */
    public final Provider<RideFileRenamer> deviceRegistryProvider;

    public BleServiceFactory(
            Provider<Context> contextProvider,
            Provider<AWSMobileClient> clientProvider,
            Provider<PreferenceStore> appServiceProvider,
            Provider<UserSession> settingsProvider,
            Provider<SchedulerProvider> trackerProvider,
            Provider<RideFileRenamer> deviceRegistryProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.appServiceProvider = appServiceProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.deviceRegistryProvider = deviceRegistryProvider;
    }

    public static BleServiceFactory create(
            Provider<Context> contextProvider,
            Provider<AWSMobileClient> clientProvider,
            Provider<PreferenceStore> appServiceProvider,
            Provider<UserSession> settingsProvider,
            Provider<SchedulerProvider> trackerProvider,
            Provider<RideFileRenamer> deviceRegistryProvider) {
        return new BleServiceFactory(
                contextProvider,
                clientProvider,
                appServiceProvider,
                settingsProvider,
                trackerProvider,
                deviceRegistryProvider);
    }

    public static EngineSetup provideInstance(
            Context context,
            AWSMobileClient client,
            PreferenceStore appService,
            UserSession settings,
            SchedulerProvider tracker,
            RideFileRenamer deviceRegistry) {
        // Arguments reach initServices in the order they arrive here: context, client, preference
        // store, session, scheduler provider, file renamer.
        return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.initServices(
                context,
                client,
                appService,
                settings,
                tracker,
                deviceRegistry));
    }

    @Override
    public EngineSetup get() {
        // Each call resolves all six providers anew, left to right. If any of them throws,
        // initServices is not reached.
        return provideInstance(
                contextProvider.get(),
                clientProvider.get(),
                appServiceProvider.get(),
                settingsProvider.get(),
                trackerProvider.get(),
                deviceRegistryProvider.get());
    }
}
