package app.lanlenex;

import io.reactivex.functions.BiFunction;

/*
 * Returns the command unchanged and ignores the value it was combined with.
 */
public final class CommandPassThrough<T1, T2, R> implements BiFunction {
    /**
     * obj2 must be a Number, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        byte[] bytes = (byte[]) obj;
        // The timer value is read but has no effect on the result.
        passThrough(bytes, ((Number) obj2).longValue());
        return bytes;
    }

    public final byte[] passThrough(byte[] command, long time) {
        return command;
    }

    public static final CommandPassThrough INSTANCE = new CommandPassThrough<>();
}
