/*
 * Shows scanned BLE devices in a RecyclerView, backed by the public devices list. setDevices
 * replaces that list wholesale and removeDevice removes one entry by MAC address. Each bind sets
 * the row's name and hides the more icon. It then shows the spinner and the connection button text
 * to match the device's connection state. Tapping the button passes the row's device to the
 * Function1 given to the constructor. getDevicesCopy gives callers a snapshot that later list
 * changes do not affect.
 */
package app.bike.repository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevel.hpb.api.R;
import com.galbevel.hpb.shared.ExtensionKt;
import com.galbevel.hpb.shared.model.BleScanDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.collections.IndexedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Adapter which lists scanned BLE devices with their connection state.
 */
public final class BleDeviceListAdapter
        extends RecyclerView.Adapter<BleDeviceListAdapter.ScanDeviceViewHolder> {

    /**
     * Backing list read by getItemCount and by every bind; after any change to it, a notify call
     * is needed before the view reflects it.
     */
    public final List<BleScanDevice> devices = new ArrayList<BleScanDevice>();
    public final Function1<BleScanDevice, Unit>
            onClickListener;

    public BleDeviceListAdapter(Function1<? super BleScanDevice, Unit> onClickListener) {
        super();
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = (Function1<BleScanDevice, Unit>) onClickListener;
    }

    public final void setDevices(List<BleScanDevice> newDevices) {
        Intrinsics.checkNotNullParameter(newDevices, "devices");
        // Clears and refills the same list object instead of replacing the final field;
        // notifyDataSetChanged then rebinds every row.
        devices.clear();
        notifyItemRangeRemoved(0, getItemCount());
        devices.addAll(newDevices);
        notifyDataSetChanged();
    }

    public final void removeDevice(String mac) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        // Pairs each device with its index and scans for the first one whose MAC equals mac;
        // Intrinsics.areEqual tolerates a null MAC on either side.
        Iterator iterator = CollectionsKt.withIndex(devices).iterator();

        Object entry;
        // entry ends as null when the iterator runs out, or as the first match; later duplicates
        // stay. Example: [A "m1", B "m2"] with mac "m2" stops at index 1, and remove(1) leaves
        // [A].
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();

        } while (!Intrinsics.areEqual(((BleScanDevice) ((IndexedValue) entry).getValue()).getMacAddress(), mac));

        IndexedValue bleDevice = (IndexedValue) entry;
        if (bleDevice != null) {
            int position = bleDevice.getIndex();
            devices.remove(position);
            notifyDataSetChanged();
        } else {
            // An unknown MAC only logs; the list and the view stay as they were.
            Timber.d("No BleDevice found!");
        }
    }

    public final List<BleScanDevice> getDevicesCopy() {
        // toList builds a new list, so the caller's snapshot stays fixed when devices changes
        // later.
        return CollectionsKt.toList(this.devices);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(ScanDeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder keeps no view references, so each bind looks the views up again; every lookup
        // is null-checked, and a missing view just skips its step.
        View itemView = holder.itemView;

        itemView.findViewById(R.id.iv_icon);
        TextView deviceNameTv = (TextView)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.tv_device);
        if (deviceNameTv != null) {
            deviceNameTv.setText(devices.get(position).getDisplayName());
        }
        ImageView moreIcon = (ImageView)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.iv_more);
        if (moreIcon != null) {
            ExtensionKt.gone(moreIcon);
        }
        ProgressBar progressBar = null;
        // CONNECTING shows the spinner and blanks the button text. CONNECTED hides the spinner and
        // shows the button reading disconnect. Any other state hides the spinner and sets the text
        // to connect.
        switch (devices.get(position).getConnectionState()) {
            case CONNECTING:
                progressBar = (ProgressBar)itemView.findViewById(R.id.progress_circular);
                if (progressBar != null) {
                    ExtensionKt.visible(progressBar);
                }
                Button button1 = (AppCompatButton)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control);
                if (button1 != null) {
                    button1.setText("");
                }
                break;
            case CONNECTED:
                progressBar = (ProgressBar)itemView.findViewById(R.id.progress_circular);
                if (progressBar != null) {
                    ExtensionKt.invisible(progressBar);
                }
                Button button2 = (AppCompatButton)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control);
                if (button2 != null) {
                    ExtensionKt.visible(button2);
                }
                Button button4 = (AppCompatButton)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control);
                if (button4 != null) {
                    button4.setText(itemView.getContext().getString(R.string.global_disconnect));
                }
                break;
            default:
                progressBar = (ProgressBar)itemView.findViewById(R.id.progress_circular);
                if (progressBar != null) {
                    ExtensionKt.invisible(progressBar);
                }
                Button button3 = (AppCompatButton)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control);
                if (button3 != null) {
                    button3.setText(itemView.getContext().getString(R.string.global_connect));
                }
                break;
        }

        Button button = (AppCompatButton)itemView.findViewById(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control);
        if (button != null) {
            // A new listener replaces the previous one on each bind; it reads devices at click
            // time, at the position this bind received.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onClickListener.invoke(devices.get(position));
                }
            });
        }
    }

    @Override
    public BleDeviceListAdapter.ScanDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.GiantGroup.app.TorlaNix2.R.layout.scan_active_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        return new BleDeviceListAdapter.ScanDeviceViewHolder(view);
    }

    public static final class ScanDeviceViewHolder extends RecyclerView.ViewHolder {
        public ScanDeviceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
