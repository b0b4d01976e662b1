/*
 * Builds CheckOrDownloadProtoBufUseCase objects for the dependency graph from five providers. The
 * constructor and create() only store the providers and resolve nothing. Each get() pulls one
 * value from every provider and hands them to the static newCheckOrDownloadUseCase, which calls
 * the use case constructor. Whether a dependency is shared or fresh is decided by its provider,
 * not by this class.
 */
package app.dao.field;

import android.content.Context;

import com.galbevel.hpb.api.ride.ProtobufDownloader;
import com.galbevel.hpb.ride.CheckOrDownloadProtoBufUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import data.RideDataBackend;

import javax.inject.Provider;

import provider.Factory;

/**
 * Constructor-injection factory for CheckOrDownloadProtoBufUseCase.
 */
public final class CheckOrDownloadUseCaseFactory implements Factory<CheckOrDownloadProtoBufUseCase> {
    /**
     * Providers are stored instead of values, so no dependency is built until get() runs; the
     * field order matches the use case constructor's parameter order.
     */
    public final Provider<ProtobufDownloader> protobufDownloader;
    public final Provider<RideDataBackend> rideDataBackend;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<Context> context;
    public final Provider<FirebaseAnalytics> analytics;

    public CheckOrDownloadUseCaseFactory(
            Provider<ProtobufDownloader> protobufDownloader,
            Provider<RideDataBackend> rideDataBackend,
            Provider<PreferenceStore> preferenceStore,
            Provider<Context> context,
            Provider<FirebaseAnalytics> analytics) {
        this.protobufDownloader = protobufDownloader;
        this.rideDataBackend = rideDataBackend;
        this.preferenceStore = preferenceStore;
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * Static twin of the constructor with no checks of its own; a null provider is accepted here
     * and only throws a NullPointerException once get() calls it.
     */
    public static CheckOrDownloadUseCaseFactory create(
            Provider<ProtobufDownloader> protobufDownloader,
            Provider<RideDataBackend> rideDataBackend,
            Provider<PreferenceStore> preferenceStore,
            Provider<Context> context,
            Provider<FirebaseAnalytics> analytics) {
        return new CheckOrDownloadUseCaseFactory(
                protobufDownloader, rideDataBackend, preferenceStore, context, analytics);
    }

    /**
     * Builds the use case from values the caller already holds and skips the providers entirely.
     */
    public static CheckOrDownloadProtoBufUseCase newCheckOrDownloadUseCase(
            ProtobufDownloader protobufDownloader,
            RideDataBackend rideDataBackend,
            PreferenceStore preferenceStore,
            Context context,
            FirebaseAnalytics analytics) {
        return new CheckOrDownloadProtoBufUseCase(
                protobufDownloader, rideDataBackend, preferenceStore, context, analytics);
    }

    @Override
    public CheckOrDownloadProtoBufUseCase get() {
        // Every call creates a new use case; providers are queried left to right, so one that
        // throws stops construction before the later ones are asked.
        return newCheckOrDownloadUseCase(
                protobufDownloader.get(),
                rideDataBackend.get(),
                preferenceStore.get(),
                context.get(),
                analytics.get());
    }
}
