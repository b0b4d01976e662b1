/*
 * Dagger factory for UnitSupportCheck, which needs no inputs; create() always returns the single
 * factory held in InstanceHolder, while get() builds a new UnitSupportCheck on every call.
 */
package app.evvibex;

import dagger.internal.Factory;

public final class UnitSupportCheckFactory implements Factory<UnitSupportCheck> {
    @Override
    public UnitSupportCheck get() {
        return createUnitSupportCheck();
    }

    public static UnitSupportCheckFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UnitSupportCheck createUnitSupportCheck() {
        return new UnitSupportCheck();
    }

    public static final class InstanceHolder {

        public static final UnitSupportCheckFactory INSTANCE = new UnitSupportCheckFactory();
    }
}
