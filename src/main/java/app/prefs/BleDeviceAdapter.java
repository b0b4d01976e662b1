/*
 * Shows BLE devices in a RecyclerView through adapter delegates, with list updates computed from a
 * diff callback. Two delegates are registered. The first is built with the context and the connect
 * and more-click listeners for scan devices, and the second with the more-click listener for
 * inactive devices. The delegates manager decides which one renders each item. The diff callback
 * treats items with equal hash codes as the same item, and compares their content by MAC address
 * plus display name.
 */
package app.prefs;

import android.content.Context;

import com.galbevel.hpb.shared.model.BleDevice;
import com.galbevel.hpb.shared.model.BleInActiveDevice;
import com.galbevel.hpb.shared.model.BleScanDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BleDeviceAdapter extends com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<BleDevice> {
   /**
    * Shared by every adapter instance and holds no state.
    */
   public static final BleDeviceAdapter.DeviceDiffCallback diffCallback = new BleDeviceAdapter.DeviceDiffCallback(null);

   public BleDeviceAdapter(Context context, Function1<? super BleScanDevice, Unit> connectClickListener, Function1<? super BleScanDevice, Unit> moreClickListener, Function1<? super BleInActiveDevice, Unit> onMoreClickListener) {
      super(diffCallback);
      Intrinsics.checkNotNullParameter(context, "context");
      this.delegatesManager.addDelegate(new ActiveDeviceAdapter(context, connectClickListener, moreClickListener));
      this.delegatesManager.addDelegate(new InactiveDeviceAdapter(onMoreClickListener));
   }

   public static final class DeviceDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<BleDevice> {
      public DeviceDiffCallback() {
      }

      @Override
      public boolean areContentsTheSame(BleDevice oldItem, BleDevice newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Only the MAC address and display name are compared, so a change in any other field does
         // not count as changed content and the row is not rebound.
         return Intrinsics.areEqual(oldItem.getMacAddress(), newItem.getMacAddress()) && Intrinsics.areEqual(oldItem.getDisplayName(), newItem.getDisplayName());
      }

      @Override
      public boolean areItemsTheSame(BleDevice oldItem, BleDevice newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Identity rests only on hashCode, so two distinct devices with equal hash codes are
         // treated as the same item.
         return oldItem.hashCode() == newItem.hashCode();
      }

      /**
       * Overload taking the Kotlin default-constructor marker, used by the static field above; it
       * simply delegates to the no-argument constructor.
       */
      public DeviceDiffCallback(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
