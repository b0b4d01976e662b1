/*
 * Builds UploadRideWorker objects from five dependency providers plus the Context and
 * WorkerParameters supplied on each call. The constructor and create() only store the providers.
 * createUploadRideWorker resolves each provider once and passes everything to the static
 * newUploadRideWorker, which calls the worker constructor. The class does not implement Factory
 * because the context and parameters are only known when a worker is requested.
 */
package app.dao.field;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.hpb.ride.UploadRideWorker;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import data.RideDataBackend;
import data.UploadQueue;

import javax.inject.Provider;

/**
 * Factory for UploadRideWorker. Holds providers for the worker's dependencies and
 * creates the worker from a Context and WorkerParameters.
 */
public final class UploadRideWorkerFactory {
    /**
     * Providers instead of values, so each worker gets whatever its providers return at creation
     * time; the order matches the worker constructor after context and params.
     */
    public final Provider<RideDataBackend> rideDataBackend;
    public final Provider<UploadQueue> uploadQueue;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<FirebaseAnalytics> analytics;
    public final Provider<RideSummaryDao> summaryDao;

    public UploadRideWorkerFactory(
            Provider<RideDataBackend> rideDataBackend,
            Provider<UploadQueue> uploadQueue,
            Provider<PreferenceStore> preferenceStore,
            Provider<FirebaseAnalytics> analytics,
            Provider<RideSummaryDao> summaryDao) {
        this.rideDataBackend = rideDataBackend;
        this.uploadQueue = uploadQueue;
        this.preferenceStore = preferenceStore;
        this.analytics = analytics;
        this.summaryDao = summaryDao;
    }

    /**
     * Static twin of the constructor; it validates nothing, so a null provider only throws once a
     * worker is created.
     */
    public static UploadRideWorkerFactory create(
            Provider<RideDataBackend> rideDataBackend,
            Provider<UploadQueue> uploadQueue,
            Provider<PreferenceStore> preferenceStore,
            Provider<FirebaseAnalytics> analytics,
            Provider<RideSummaryDao> summaryDao) {
        return new UploadRideWorkerFactory(
                rideDataBackend, uploadQueue, preferenceStore, analytics, summaryDao);
    }

    /**
     * Takes ready values and forwards them unchanged, with context and params first, to the
     * UploadRideWorker constructor.
     */
    public static UploadRideWorker newUploadRideWorker(
            Context context,
            WorkerParameters params,
            RideDataBackend rideDataBackend,
            UploadQueue uploadQueue,
            PreferenceStore preferenceStore,
            FirebaseAnalytics analytics,
            RideSummaryDao summaryDao) {
        return new UploadRideWorker(context, params, rideDataBackend, uploadQueue, preferenceStore, analytics, summaryDao);
    }

    /** Creates an UploadRideWorker instance. Used by the worker provider (UploadRideWorkerProvider). */
    public UploadRideWorker createUploadRideWorker(Context context, WorkerParameters params) {
        // Every call builds a new worker; providers are asked from rideDataBackend to summaryDao,
        // so one that throws prevents both the worker and the later lookups.
        return newUploadRideWorker(
                context, params,
                rideDataBackend.get(),
                uploadQueue.get(),
                preferenceStore.get(),
                analytics.get(),
                summaryDao.get());
    }
}
