package ebike.detail.support;

import w.v.c.Intrinsics;

/**
 * Combiner that returns the command unchanged. The second argument must be a Number and is
 * otherwise ignored.
 */
public final class CommandPassthrough<T1, T2, R> implements t.c.d0.c {
    public static final CommandPassthrough INSTANCE = new CommandPassthrough<>();

    public CommandPassthrough() {
    }

    @Override
    public Object a(Object obj, Object obj2) {
        byte[] command = (byte[]) obj;
        echoCommand(command, ((Number) obj2).longValue());
        return command;
    }

    public final byte[] echoCommand(byte[] command, long index) {
        Intrinsics.g(command, "command");
        return command;
    }
}
