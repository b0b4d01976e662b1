/*
 * Builds a table, indexed by each RxBleClient.State constant's ordinal, that turns a state into a
 * small case number for switch statements. The five listed states get 1 to 5, and any other
 * constant keeps 0, the array default.
 */
package app.binding;

import com.polidea.rxandroidble2.RxBleClient;

public final class BleStateMapping {
    // Maps each RxBleClient.State constant to its switch case index.
    public static final int[] $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State = new int[RxBleClient.State.values().length];

    static {
        // Keying by ordinal() makes the case numbers independent of the order in which the enum
        // declares its constants.
        $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.BLUETOOTH_NOT_AVAILABLE.ordinal()] = 1;
        $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.BLUETOOTH_NOT_ENABLED.ordinal()] = 2;
        $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED.ordinal()] = 3;
        $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED.ordinal()] = 4;
        $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.READY.ordinal()] = 5;
    }
}
