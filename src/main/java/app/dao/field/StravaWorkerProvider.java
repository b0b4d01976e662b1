/*
 * Adapts UploadStravaWorkerFactory to the WorkerFactory interface. createWorker passes the Context
 * and WorkerParameters to newWorkerInstance and returns an UploadRideToStravaWorker.
 */
package app.dao.field;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.hpb.ride.UploadRideToStravaWorker;

import app.di.WorkerFactory;

import javax.inject.Provider;

import provider.InstanceFactory;

public final class StravaWorkerProvider implements WorkerFactory {
    public final UploadStravaWorkerFactory factory;

    public StravaWorkerProvider(UploadStravaWorkerFactory factory) {
        this.factory = factory;
    }

    /**
     * Returns the adapter wrapped by InstanceFactory as an untyped Provider<Object>, so it can be
     * registered alongside other worker factories.
     */
    public static Provider<Object> create(
            UploadStravaWorkerFactory factory) {
        return InstanceFactory.of(new
                StravaWorkerProvider(factory));
    }

    @Override
    public UploadRideToStravaWorker createWorker(Context context,
                                                 WorkerParameters params) {
        // Every call builds a new worker from the factory's current provider values.
        return factory.newWorkerInstance(context, params);
    }
}
