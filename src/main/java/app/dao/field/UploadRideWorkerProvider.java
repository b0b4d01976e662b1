/*
 * Adapts UploadRideWorkerFactory to the WorkerFactory interface. createWorker forwards the Context
 * and WorkerParameters to createUploadRideWorker and returns the resulting UploadRideWorker.
 */
package app.dao.field;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.hpb.ride.UploadRideWorker;

import app.di.WorkerFactory;

import javax.inject.Provider;

import provider.InstanceFactory;

public final class UploadRideWorkerProvider implements WorkerFactory {
    public final UploadRideWorkerFactory factory;

    public UploadRideWorkerProvider(UploadRideWorkerFactory factory) {
        this.factory = factory;
    }

    /**
     * Returns the adapter wrapped by InstanceFactory as a Provider<Object>, so it can be stored
     * next to other worker factories.
     */
    public static Provider<Object> create(
            UploadRideWorkerFactory factory) {
        return InstanceFactory.of(new
                UploadRideWorkerProvider(factory));
    }

    @Override
    public UploadRideWorker createWorker(Context context,
                                         WorkerParameters params) {
        // A new worker is built on every call.
        return factory.createUploadRideWorker(context, params);
    }
}
