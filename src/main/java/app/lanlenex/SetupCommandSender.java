/*
 * Runs the bike setup exchange over a StatefulConnection. It picks three or four commands
 * depending on whether the bike is a smart gateway, writes them one every 200 ms on the
 * scheduler's single thread, and reads connection notifications, keeping only decrypted replies
 * whose first byte, read unsigned, is 19, 50, 9 or 212. sendSetupCommands subscribes to the reply
 * stream first and only then starts the writes through the caller's sendOperation.
 */
package app.lanlenex;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.GiantEbikeInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.BleFrameKt;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import io.reactivex.ObservableSource;

/*
 * Sends the bike setup commands over the connection and returns the decrypted replies.
 */
public final class SetupCommandSender {

    public final GiantBleDataTransmission dataTransmission;
    public final StatefulConnection connection;
    public final Scheduler scheduler;

    public SetupCommandSender(Scheduler scheduler, StatefulConnection statefulConnection, GiantBleDataTransmission dataTransmission) {
        this.scheduler = scheduler;
        this.connection = statefulConnection;
        this.dataTransmission = dataTransmission;
    }

    /**
     * The smart gateway list is the other list plus a fourth command at the end, so both lists
     * send the 19, 50 and 9 commands first and in that order.
     */
    public List<byte[]> buildSetupCommands(GiantEbikeInfo bikeInformation) {
        if (bikeInformation.isSmartGateway()) {
            return CollectionsKt.listOf(new byte[][]{
                    dataTransmission.buildCommand19(),
                    dataTransmission.buildCommand50(),
                    dataTransmission.buildCommand9(),
                    dataTransmission.buildCommand212()
            });
        } else {
            return CollectionsKt.listOf(new byte[][]{
                    dataTransmission.buildCommand19(),
                    dataTransmission.buildCommand50(),
                    dataTransmission.buildCommand9()
            });
        }
    }

    public Observable<byte[]> sendSetupCommands(GiantEbikeInfo bikeInformation, CompositeDisposable compositeDisposable,
                                                Function1<? super Observable<byte[]>, ? extends Disposable> sendOperation) {
        // The commands are handed to sendOperation once the reply stream is subscribed, so the
        // stream exists before any command goes out. The caller's compositeDisposable receives the
        // Disposable from sendOperation, so the caller owns stopping the sends.
        Observable<byte[]> notifications = connection.read(false)
                .mergeWith(Completable.fromAction(() -> compositeDisposable.add(sendOperation.invoke(createCommandSequence(bikeInformation)))));

        // take counts raw notifications before the filter, so a smart gateway stream ends after 6
        // notifications even if some are dropped below, yielding fewer than 6 replies.
        return notifications
                .take(getExpectedResponseCount(bikeInformation))
                .filter(new Predicate<byte[]>() {
                    @Override public final boolean test(byte[] notification) {
                        // toUnsigned lets 212 match even though a Java byte holding it reads as
                        // -44. An empty decrypted reply makes the [0] index throw, which ends the
                        // stream with that error.
                        return CollectionsKt.listOf(new Integer[]{19, 50, 9, 212}).contains(BleFrameKt.toUnsigned(dataTransmission.decryptReply(notification)[0]));
                    }
                })
                .map(new Function<byte[], byte[]>() {
                    @Override public final byte[] apply(byte[] notification) {
                        // Each kept notification is decrypted a second time here, because the
                        // filter discarded its first result.
                        return dataTransmission.decryptReply(notification);
                    }
                });
    }

    /*
     * A smart gateway answers with one reply more than other bikes.
     */
    public long getExpectedResponseCount(GiantEbikeInfo giantEbikeInfo) {
        if (giantEbikeInfo.isSmartGateway()) return 6L;
        return 5L;
    }

    public Observable<byte[]> createCommandSequence(GiantEbikeInfo bikeInformation) {
        List<byte[]> allCommands = buildSetupCommands(bikeInformation);
        Timber.d("bike setup commands: " + allCommands);

        // zip pairs each command with one interval tick, so the first write starts after 200 ms
        // and later ones follow 200 ms apart; CommandPassThrough drops the tick and keeps the
        // command.
        return Observable.zip(
                Observable.fromIterable(allCommands),
                Observable.interval(200L, TimeUnit.MILLISECONDS, scheduler.single()).take(allCommands.size()),
                CommandPassThrough.INSTANCE
        ).flatMap(new Function<byte[], ObservableSource<? extends byte[]>>() {
            @Override public final ObservableSource<? extends byte[]> apply(byte[] function) {
                // The outer take(allCommands.size()) caps the write results of all commands
                // together, so the sequence completes after that many emissions across the writes.
                return connection.write(function);
            }
        }).take(allCommands.size());
    }


}
