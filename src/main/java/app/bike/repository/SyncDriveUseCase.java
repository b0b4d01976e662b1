/*
 * Sends command 09 over the stateful BLE connection and turns the notification replies into one
 * SyncDrive. Raw notifications pass ValidReplyPredicate and are decrypted from byte 2 onward,
 * using the length read from the frame. They are then filtered to type 9 and reduced to their
 * payloads, and the first two payloads are joined and parsed. The write's subscription goes into
 * the caller's CompositeDisposable, so disposing that container stops the write.
 */
package app.bike.repository;

import app.prefs.BleFrameKt;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.galbevel.hpb.shared.domain.UseCase;
import com.galbevel.hpb.shared.model.SyncDrive;

import java.io.IOException;

import kotlin.Pair;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.ArraysKt;

public final class SyncDriveUseCase
        implements UseCase.ReactiveObservable<CompositeDisposable, SyncDrive> {

    public final StatefulConnection statefulConnection;
    public final GiantBleDataTransmission dataTransmission;

    public SyncDriveUseCase(StatefulConnection statefulConnection,
                            GiantBleDataTransmission dataTransmission) {
        super();
        Intrinsics.checkNotNullParameter(statefulConnection, "statefulConnection");
        Intrinsics.checkNotNullParameter(dataTransmission, "dataTransmission");
        this.statefulConnection = statefulConnection;
        this.dataTransmission = dataTransmission;
    }

    @Override
    public Observable<SyncDrive> invoke(CompositeDisposable input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The notification stream is set up before command 09 is sent, so replies to it have a
        // stream to arrive on: the command goes out once the stream is subscribed. A failed write
        // ends the stream with its error.
        Observable notification = this.statefulConnection.read(false)
                .mergeWith(Completable.create(emitter -> input.add(statefulConnection.write(dataTransmission.buildCommand9())
                        .ignoreElements().subscribe(emitter::onComplete, emitter::tryOnError))));
        Observable result = notification.filter((ValidReplyPredicate.INSTANCE))
                .map(new Function<byte[], Pair<? extends Integer, ? extends byte[]>>() {
                    @Override
                    public final Pair<Integer, byte[]> apply(byte[] reply) {
                        Intrinsics.checkNotNullParameter(reply, "reply");
                        // For a valid 20-byte frame, copyOfRange(reply, 2, 20) passes 18 bytes to
                        // decryptNotify; the length read here travels with them in the pair to
                        // PayloadExtractor.
                        int dataLength = BleFrameKt.readTdDataLength(reply);
                        return new Pair<>(dataLength,
                                dataTransmission.decryptNotify(dataLength, ArraysKt.copyOfRange(reply, 2, reply.length)));
                    }
                })
                .filter((ReplyTypeNinePredicate.INSTANCE))
                .map(PayloadExtractor.INSTANCE)
                .buffer(2)
                .take(1L)
                .map(BufferConcatenator.INSTANCE)
                .map(new Function<byte[], SyncDrive>() {
                    @Override
                    public final SyncDrive apply(byte[] buffered) throws IOException {
                        Intrinsics.checkNotNullParameter(buffered, "buffered");
                        // parseSyncDrive receives the joined bytes, first payload then second.
                        return dataTransmission.parseSyncDrive(buffered);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result,
                "notification\n           \u2026cDriveCommand(buffered) }");
        return result;
    }


}
