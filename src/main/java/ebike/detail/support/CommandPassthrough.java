/*
 * Serves as the zip combiner in sendPaced. It pairs each command with an interval tick and returns
 * the command unchanged, so the tick only sets the pace.
 */
package ebike.detail.support;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class CommandPassthrough<T1, T2, R> implements BiFunction {
    public static final CommandPassthrough INSTANCE = new CommandPassthrough<>();

    public CommandPassthrough() {
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        byte[] command = (byte[]) obj;
        // The tick value is read and then discarded; the cast fails if the second zipped value is
        // not a Number.
        echoCommand(command, ((Number) obj2).longValue());
        return command;
    }

    public final byte[] echoCommand(byte[] command, long index) {
        Intrinsics.checkNotNullParameter(command, "command");
        return command;
    }
}
