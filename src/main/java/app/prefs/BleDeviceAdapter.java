package app.prefs;

import android.content.Context;

import com.galbevel.hpb.shared.model.BleDevice;
import com.galbevel.hpb.shared.model.BleInActiveDevice;
import com.galbevel.hpb.shared.model.BleScanDevice;

public final class BleDeviceAdapter extends p.g.a.d<BleDevice> {
   /**
    * One shared callback instance serves every adapter.
    */
   public static final BleDeviceAdapter.DeviceDiffCallback diffCallback = new BleDeviceAdapter.DeviceDiffCallback(null);

   public BleDeviceAdapter(Context context, w.v.b.l<? super BleScanDevice, w.m_2> connectClickListener, w.v.b.l<? super BleScanDevice, w.m_2> moreClickListener, w.v.b.l<? super BleInActiveDevice, w.m_2> onMoreClickListener) {
      super(diffCallback);
      w.v.c.i.g(context, "context");
      // The active adapter gets the connect and more callbacks. The inactive adapter gets only its
      // own more callback.
      this.a.b(new ActiveDeviceAdapter(context, connectClickListener, moreClickListener));
      this.a.b(new InactiveDeviceAdapter(onMoreClickListener));
   }

   public static final class DeviceDiffCallback extends n.w.d.h.d<BleDevice> {
      public DeviceDiffCallback() {
      }

      @Override
      public boolean areContentsTheSame(BleDevice oldItem, BleDevice newItem) {
         w.v.c.i.g(oldItem, "oldItem");
         w.v.c.i.g(newItem, "newItem");
         // Contents match only when both the MAC address and the display name are equal.
         return w.v.c.i.c(oldItem.getMacAddress(), newItem.getMacAddress()) && w.v.c.i.c(oldItem.getDisplayName(), newItem.getDisplayName());
      }

      @Override
      public boolean areItemsTheSame(BleDevice oldItem, BleDevice newItem) {
         w.v.c.i.g(oldItem, "oldItem");
         w.v.c.i.g(newItem, "newItem");
         // Item identity rests on hash code alone, so it depends on how BleDevice implements
         // hashCode.
         return oldItem.hashCode() == newItem.hashCode();
      }

      public DeviceDiffCallback(w.v.c.f $constructor_marker) {
         this();
      }
   }
}
