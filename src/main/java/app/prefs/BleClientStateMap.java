/*
 * Maps each RxBleClient.State ordinal to a case number from 1 to 5, in the order assigned below,
 * so a switch over the state can use plain integers.
 */
package app.prefs;

import com.polidea.rxandroidble2.RxBleClient;

public final class BleClientStateMap {
   /**
    * Sized to the enum's value count so every ordinal is a valid index; any state not assigned
    * below keeps the default 0.
    */
   public static final int[] $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State = new int[RxBleClient.State.values().length];

   static {
      $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.BLUETOOTH_NOT_AVAILABLE.ordinal()] = 1;
      $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.BLUETOOTH_NOT_ENABLED.ordinal()] = 2;
      $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED.ordinal()] = 3;
      $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED.ordinal()] = 4;
      $SwitchMap$com$polidea$rxandroidble2$RxBleClient$State[RxBleClient.State.READY.ordinal()] = 5;
   }
}
