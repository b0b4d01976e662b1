/*
 * Builds UploadRideToStravaWorker objects from six dependency providers plus the Context and
 * WorkerParameters supplied on each request. The constructor and create() only store the
 * providers. newWorkerInstance resolves each provider once and passes everything to the static
 * newWorker, which calls the worker constructor. StravaWorkerProvider is the class that calls
 * newWorkerInstance.
 */
package app.dao.field;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.hpb.ride.UploadRideToStravaWorker;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.ThirdPartyRepository;

import app.ride.GpxExporter;
import app.ride.RideDataReader;

import javax.inject.Provider;

/**
 * Factory for UploadRideToStravaWorker. Used by StravaWorkerProvider to create the worker.
 */
public final class UploadStravaWorkerFactory {
    /**
     * Field names differ from their types in places: syncHelper holds a ThirdPartyRepository. The
     * order matches the worker constructor's parameters after context and params.
     */
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<ThirdPartyRepository> syncHelper;
    public final Provider<RideDataReader> rideDataReader;
    public final Provider<GpxExporter> gpxExporter;
    public final Provider<FirebaseAnalytics> analytics;
    public final Provider<RideSummaryDao> summaryDao;

    public UploadStravaWorkerFactory(
            Provider<PreferenceStore> preferenceStore,
            Provider<ThirdPartyRepository> syncHelper,
            Provider<RideDataReader> rideDataReader,
            Provider<GpxExporter> gpxExporter,
            Provider<FirebaseAnalytics> analytics,
            Provider<RideSummaryDao> summaryDao) {
        this.preferenceStore = preferenceStore;
        this.syncHelper = syncHelper;
        this.rideDataReader = rideDataReader;
        this.gpxExporter = gpxExporter;
        this.analytics = analytics;
        this.summaryDao = summaryDao;
    }

    /**
     * Static twin of the constructor with no checks; a null provider only throws when
     * newWorkerInstance runs.
     */
    public static UploadStravaWorkerFactory create(
            Provider<PreferenceStore> preferenceStore,
            Provider<ThirdPartyRepository> syncHelper,
            Provider<RideDataReader> rideDataReader,
            Provider<GpxExporter> gpxExporter,
            Provider<FirebaseAnalytics> analytics,
            Provider<RideSummaryDao> summaryDao) {
        return new UploadStravaWorkerFactory(preferenceStore, syncHelper, rideDataReader, gpxExporter, analytics, summaryDao);
    }

    /**
     * Forwards the caller's ready values unchanged, with context and params first, to the worker
     * constructor.
     */
    public static UploadRideToStravaWorker newWorker(
            Context context,
            WorkerParameters params,
            PreferenceStore preferenceStore,
            ThirdPartyRepository syncHelper,
            RideDataReader rideDataReader,
            GpxExporter gpxExporter,
            FirebaseAnalytics analytics,
            RideSummaryDao summaryDao) {
        return new UploadRideToStravaWorker(context, params, preferenceStore, syncHelper, rideDataReader, gpxExporter, analytics, summaryDao);
    }

    /**
     * Each call creates a new worker and asks all six providers once, starting with
     * preferenceStore. A provider that throws aborts creation before the later providers are
     * called.
     */
    public UploadRideToStravaWorker newWorkerInstance(Context context, WorkerParameters params) {
        return UploadStravaWorkerFactory.newWorker(
                context,
                params,
                preferenceStore.get(),
                syncHelper.get(),
                rideDataReader.get(),
                gpxExporter.get(),
                analytics.get(),
                summaryDao.get());
    }
}
