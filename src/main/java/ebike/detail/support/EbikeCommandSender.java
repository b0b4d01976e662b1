/*
 * Runs a command-and-reply exchange with the bike over statefulConnection, while dataTransmission
 * builds each command frame and decrypts each reply. fetchDeviceInfo picks the commands: a smart
 * gateway is first asked with command 212 which components it has, and the list is built from the
 * answer, otherwise a fixed default list is used. It emits the commands together with a weight
 * that sums the expected replies. sendCommands writes them 200 ms apart through sendPaced and
 * returns the decrypted notifications, while requestSubBattery and observeResponses do the same
 * for three sub-battery commands. Each send is started by a caller-supplied operation whose
 * Disposable goes into the caller's CompositeDisposable.
 */
package ebike.detail.support;

import app.prefs.BleFrameKt;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice;
import com.galbevel.hpb.shared.model.GiantEbikeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class EbikeCommandSender {
    /**
     * Its single() scheduler times the 200 ms gaps in sendPaced.
     */
    public final Scheduler scheduler;
    /**
     * Every write and every notification read in this class goes through this connection.
     */
    public final StatefulConnection statefulConnection;
    public final GiantBleDataTransmission dataTransmission;

    public EbikeCommandSender(Scheduler scheduler, StatefulConnection statefulConnection, GiantBleDataTransmission dataTransmission) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(statefulConnection, "statefulConnection");
        Intrinsics.checkNotNullParameter(dataTransmission, "dataTransmission");
        this.scheduler = scheduler;
        this.statefulConnection = statefulConnection;
        this.dataTransmission = dataTransmission;
    }

    /**
     * Invokes sendOperation at once and adds its Disposable to compositeDisposable, so disposing
     * the composite cancels the send. The returned stream emits only decrypted replies and
     * completes after getTakeCount() of them have matched.
     */
    public final Observable<byte[]> observeResponses(final CompositeDisposable compositeDisposable, Function0<? extends Disposable> sendOperation) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        Intrinsics.checkNotNullParameter(sendOperation, "sendOperation");
        Observable<byte[]> notifications = statefulConnection.read(false);
        compositeDisposable.add(sendOperation.invoke());
        Observable<byte[]> result = notifications.filter(new Predicate<byte[]>() {
            @Override
            public final boolean test(byte[] notification) {
                Intrinsics.checkNotNullParameter(notification, "notification");
                // Only the first decrypted byte is tested, read unsigned; replies starting with
                // 55, 56 or 57 pass, the same ids requestSubBattery sends. The map below decrypts
                // the same notification again to produce the output.
                byte cmd = dataTransmission.decryptReply(notification)[0];
                return CollectionsKt.listOf(new Integer[]{55, 56, 57}).contains(BleFrameKt.toUnsigned(cmd));
            }
        }).take(getTakeCount()).map(new Function<byte[], byte[]>() {
            @Override
            public final byte[] apply(byte[] notification) {
                Intrinsics.checkNotNullParameter(notification, "notification");
                return dataTransmission.decryptReply(notification);
            }
        });

        Intrinsics.checkNotNullExpressionValue(result, "notifications\n          \u2026TdCommand(notification) }");
        return result;
    }

    /**
     * Emits pairs of command frames and expected reply weight. On the smart gateway path each
     * matching reply to command 212 yields one pair; otherwise exactly one pair from
     * defaultCommands is emitted and the stream completes.
     */
    public final Observable<Pair<List<byte[]>, Integer>> fetchDeviceInfo(GiantEbikeInfo bikeInformation) {
        Intrinsics.checkNotNullParameter(bikeInformation, "bikeInformation");
        Observable<Pair<List<byte[]>, Integer>> ebikeDeviceInfoStream;
        if (bikeInformation.isSmartGateway()) {
            ebikeDeviceInfoStream = statefulConnection.writeWithResponse(dataTransmission.buildCommand212()).filter(new Predicate<byte[]>() {
                @Override
                public final boolean test(byte[] notification) {
                    Intrinsics.checkNotNullParameter(notification, "notification");
                    // toUnsigned is needed because 212 does not fit a signed byte: the decrypted
                    // byte arrives as -44, and toUnsigned turns it back into 212.
                    return BleFrameKt.toUnsigned(dataTransmission.decryptReply(notification)[0]) == 212;
                }
            }).doOnNext(NotificationLogger.INSTANCE).map(new Function<byte[], ConnectedRemoteDevice>() {
                @Override
                public final ConnectedRemoteDevice apply(byte[] notification) {
                    Intrinsics.checkNotNullParameter(notification, "notification");
                    // The parser receives the raw notification, not its decrypted form.
                    return dataTransmission.parseConnectedRemoteDevice(notification);
                }
            }).doOnNext(DeviceLogger.INSTANCE).map(new Function<ConnectedRemoteDevice, Pair<List<byte[]>, Integer>>() {
                @Override
                public final Pair<List<byte[]>, Integer> apply(ConnectedRemoteDevice connectedDevice) {
                    Intrinsics.checkNotNullParameter(connectedDevice, "connectedDevice");
                    final Pair<List<byte[]>, List<Byte>> commandPair2 = buildCommands(connectedDevice);
                    // Only the id list feeds the weight; the command frames pass through
                    // unchanged.
                    return TuplesKt.to(commandPair2.getFirst(), calculateCommandWeight((List) commandPair2.getSecond()));
                }
            });

            Intrinsics.checkNotNullExpressionValue(ebikeDeviceInfoStream, "statefulConnection.sendC\u2026second)\n                }");
        } else {
            final Pair<List<byte[]>, List<Byte>> commandPair = defaultCommands();
            ebikeDeviceInfoStream = Observable.just(TuplesKt.to(commandPair.getFirst(), calculateCommandWeight((List) commandPair.getSecond())));

            Intrinsics.checkNotNullExpressionValue(ebikeDeviceInfoStream, "Observable.just(commandP\u2026ount(commandPair.second))");
        }
        return ebikeDeviceInfoStream;
    }

    /**
     * Builds frames and ids in two parallel lists, starting with 50 and 48, then adds a group for
     * each component the device reports. For example, a device with only DU and display gives ids
     * 50, 48, 9 and 211, for a weight of 2+1+2+2 = 7.
     */
    public final Pair<List<byte[]>, List<Byte>> buildCommands(ConnectedRemoteDevice connectedRemoteDevice) {
        Intrinsics.checkNotNullParameter(connectedRemoteDevice, "connectedRemoteDevice");
        final List commandIds = (List) new ArrayList();
        final List commands = (List) new ArrayList();
        commands.add(dataTransmission.buildCommand50());
        commands.add(dataTransmission.buildCommand48());
        commandIds.add(Byte.valueOf((byte) 50));
        commandIds.add(Byte.valueOf((byte) 48));
        if (connectedRemoteDevice.getHasDU()) {
            commands.add(dataTransmission.buildCommand9());
            commandIds.add(Byte.valueOf((byte) 9));
        }
        if (connectedRemoteDevice.getHasBattery()) {
            commands.add(dataTransmission.buildCommand14());
            commands.add(dataTransmission.buildCommand19());
            commands.add(dataTransmission.buildCommand13());
            // These ids are in a different order from the frames above; calculateCommandWeight
            // only checks membership, so the weight is the same either way.
            commandIds.add(Byte.valueOf((byte) 13));
            commandIds.add(Byte.valueOf((byte) 14));
            commandIds.add(Byte.valueOf((byte) 19));
        }
        if (connectedRemoteDevice.getHasSubBattery()) {
            commands.add(dataTransmission.buildCommand55());
            commands.add(dataTransmission.buildCommand56());
            commands.add(dataTransmission.buildCommand57());
            commandIds.add(Byte.valueOf((byte) 55));
            commandIds.add(Byte.valueOf((byte) 56));
            commandIds.add(Byte.valueOf((byte) 57));
        }
        if (connectedRemoteDevice.getHasRemote1()) {
            // 209, 210, 211 and 221 exceed the signed byte range and are stored negative (221
            // becomes -35); calculateCommandWeight reads them back with toUnsigned.
            commands.add(dataTransmission.buildCommand(209));
            commandIds.add(Byte.valueOf((byte) 209));
        }
        if (connectedRemoteDevice.getHasRemote2()) {
            commands.add(dataTransmission.buildCommand(210));
            commands.add(dataTransmission.buildCommand221());
            commandIds.add(Byte.valueOf((byte) 210));
            commandIds.add(Byte.valueOf((byte) 221));
        }
        if (connectedRemoteDevice.getHasDisplay()) {
            commands.add(dataTransmission.buildCommand(211));
            commandIds.add(Byte.valueOf((byte) 211));
        }
        return TuplesKt.to(CollectionsKt.toList(commands), CollectionsKt.toList(commandIds));
    }

    /**
     * Hands the paced write stream to sendOperation, which decides how it is subscribed, and keeps
     * the returned Disposable in compositeDisposable. The result is every notification from the
     * connection, decrypted but neither filtered by id nor limited in count.
     */
    public final Observable<byte[]> sendCommands(List<byte[]> commands, CompositeDisposable compositeDisposable, Function1<? super Observable<byte[]>, ? extends Disposable> sendOperation) {
        Intrinsics.checkNotNullParameter(commands, "commands");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        Intrinsics.checkNotNullParameter(sendOperation, "sendOperation");
        final Observable<byte[]> sendPaced = sendPaced(commands);
        compositeDisposable.add(sendOperation.invoke(sendPaced));
        Observable<byte[]> stream = statefulConnection.read(false).map(new Function<byte[], byte[]>() {
            @Override
            public final byte[] apply(byte[] notification) {
                Intrinsics.checkNotNullParameter(notification, "notification");
                return dataTransmission.decryptReply(notification);
            }
        });
        Intrinsics.checkNotNullExpressionValue(stream, "statefulConnection\n     \u2026TdCommand(notification) }");
        return stream;
    }

    /**
     * Sums one weight per id. An empty list gives 0, and the default ids 50, 48, 9, 14, 13, 19
     * give 2+1+2+1+1+1 = 8.
     */
    public final int calculateCommandWeight(List<Byte> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        final AtomicInteger totalWeight = new AtomicInteger();
        totalWeight.set(0);
        Iterator<Byte> iterator = list.iterator();
        // listed command ids count once, all others twice
        while (iterator.hasNext()) {
            byte next = iterator.next().byteValue();
            // The comparison is unsigned, so 221, stored as -35, matches its list entry and counts
            // once.
            if (CollectionsKt.listOf(new Integer[]{48, 14, 13, 19, 221, 55, 56, 57}).contains(BleFrameKt.toUnsigned(next))) {
                totalWeight.addAndGet(1);
                continue;
            }
            totalWeight.addAndGet(2);
        }
        Timber.d("detail expected commands to take: " + totalWeight.get());
        return totalWeight.get();
    }

    /**
     * Used when the bike is not a smart gateway: frames 50, 48, 9, 13, 19, 14, paired with the ids
     * in a different order, which the weight ignores.
     */
    public final Pair<List<byte[]>, List<Byte>> defaultCommands() {
        return TuplesKt.to(CollectionsKt.listOf(new byte[][]{dataTransmission.buildCommand50(), dataTransmission.buildCommand48(), dataTransmission.buildCommand9(), dataTransmission.buildCommand13(), dataTransmission.buildCommand19(), dataTransmission.buildCommand14()}), CollectionsKt.listOf(new Byte[]{(byte) 50, (byte) 48, (byte) 9, (byte) 14, (byte) 13, (byte) 19}));
    }

    // sends one command every 200 ms on the single scheduler
    public final Observable<byte[]> sendPaced(List<byte[]> commands) {
        Intrinsics.checkNotNullParameter(commands, "commands");
        // zip pairs the n-th command with the n-th tick, and the first tick comes after 200 ms, so
        // three commands go out at about 200, 400 and 600 ms. The interval is cut to
        // commands.size() ticks so the timer stops with the list. Each command becomes a write,
        // and the outer take keeps only the first commands.size() write results; an empty list
        // completes without writing.
        Observable<byte[]> stream = Observable.zip(Observable.fromIterable(commands), Observable.interval(200L, TimeUnit.MILLISECONDS, scheduler.single()).take(commands.size()), CommandPassthrough.INSTANCE).flatMap(new Function<byte[], ObservableSource<? extends byte[]>>() {
            @Override
            public final ObservableSource<? extends byte[]> apply(byte[] command) {
                Intrinsics.checkNotNullParameter(command, "command");
                return statefulConnection.write(command);
            }
        }).take(commands.size());
        Intrinsics.checkNotNullExpressionValue(stream, "Observable\n            .\u2026ommands.count().toLong())");
        return stream;
    }

    /**
     * Writes the three sub-battery commands 55, 57 and 56, paced as above; their replies are what
     * observeResponses filters for.
     */
    public final Observable<byte[]> requestSubBattery() {
        return sendPaced(CollectionsKt.listOf(new byte[][]{dataTransmission.buildCommand55(), dataTransmission.buildCommand57(), dataTransmission.buildCommand56()}));
    }

    /**
     * Fixed at 3, one reply for each command that requestSubBattery sends.
     */
    public final long getTakeCount() {
        return 3L;
    }
}
