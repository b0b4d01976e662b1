/*
 * Maps each connection state's ordinal to a small case number for switch statements: CONNECTED to
 * 1, CONNECTING to 2 and DISCONNECTING to 3.
 */
package app.prefs;

import com.polidea.rxandroidble2.RxBleConnection;

// Switch case indices for connection states.
public final class ConnectionStateMap {
    /**
     * The array is sized from values(), so every ordinal has a slot, and any state not set below
     * stays 0 and matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$polidea$rxandroidble2$RxBleConnection$RxBleConnectionState = new int[RxBleConnection.RxBleConnectionState.values().length];

    static {
        $SwitchMap$com$polidea$rxandroidble2$RxBleConnection$RxBleConnectionState[RxBleConnection.RxBleConnectionState.CONNECTED.ordinal()] = 1;
        $SwitchMap$com$polidea$rxandroidble2$RxBleConnection$RxBleConnectionState[RxBleConnection.RxBleConnectionState.CONNECTING.ordinal()] = 2;
        $SwitchMap$com$polidea$rxandroidble2$RxBleConnection$RxBleConnectionState[RxBleConnection.RxBleConnectionState.DISCONNECTING.ordinal()] = 3;
    }
}
