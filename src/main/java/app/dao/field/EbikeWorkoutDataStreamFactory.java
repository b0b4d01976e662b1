/*
 * Builds EbikeWorkoutDataStream objects from three providers: a StatefulConnection, a
 * GiantBleDataTransmission and a SchedulerProvider. The constructor and create() only store the
 * providers. Each get() resolves all three and passes them to the static
 * newEbikeWorkoutDataStream, which calls the stream's constructor.
 */
package app.dao.field;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.ride.EbikeWorkoutDataStream;

import app.navigation.SchedulerProvider;

import com.galbevel.hpb.shared.domain.StatefulConnection;

import javax.inject.Provider;

import provider.Factory;

/**
 * Constructor-injection factory for EbikeWorkoutDataStream.
 */
public final class EbikeWorkoutDataStreamFactory implements Factory<EbikeWorkoutDataStream> {
    /**
     * Held as providers so nothing is resolved until get(); the order matches the stream
     * constructor's parameters.
     */
    public final Provider<StatefulConnection> statefulConnection;
    public final Provider<GiantBleDataTransmission> dataTransmission;
    public final Provider<SchedulerProvider> schedulers;

    public EbikeWorkoutDataStreamFactory(
            Provider<StatefulConnection> statefulConnection,
            Provider<GiantBleDataTransmission> dataTransmission,
            Provider<SchedulerProvider> schedulers) {
        this.statefulConnection = statefulConnection;
        this.dataTransmission = dataTransmission;
        this.schedulers = schedulers;
    }

    /**
     * Static twin of the constructor; it checks nothing, so a null provider only fails when get()
     * calls it.
     */
    public static EbikeWorkoutDataStreamFactory create(
            Provider<StatefulConnection> statefulConnection,
            Provider<GiantBleDataTransmission> dataTransmission,
            Provider<SchedulerProvider> schedulers) {
        return new EbikeWorkoutDataStreamFactory(statefulConnection, dataTransmission, schedulers);
    }

    /**
     * Builds the stream from values the caller already holds, with no providers involved.
     */
    public static EbikeWorkoutDataStream newEbikeWorkoutDataStream(
            StatefulConnection statefulConnection,
            GiantBleDataTransmission dataTransmission,
            SchedulerProvider schedulers) {
        return new EbikeWorkoutDataStream(statefulConnection, dataTransmission, schedulers);
    }

    @Override
    public EbikeWorkoutDataStream get() {
        // Every call returns a new stream; the connection provider is asked first, so if it throws
        // the other two are never called.
        return newEbikeWorkoutDataStream(
                statefulConnection.get(),
                dataTransmission.get(),
                schedulers.get());
    }
}
