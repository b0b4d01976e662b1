/*
 * Renders BleInActiveDevice rows in the same mixed BleDevice list, as a second delegate next to
 * ActiveDeviceAdapter. Binding sets a bike icon and a name with a fallback, and routes the more
 * tap to the optional lambda. These rows have no connect control.
 */
package app.prefs

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.model.BleDevice
import com.galbevel.hpb.shared.model.BleInActiveDevice

class InactiveDeviceAdapter(private val onMoreClickListener: ((BleInActiveDevice) -> Unit)?) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BleInActiveDevice, BleDevice, InactiveDeviceAdapter.InactiveDeviceViewHolder>() {
    /**
     * Claims only BleInActiveDevice items, so these rows never reach ActiveDeviceAdapter.
     */
    override fun isForViewType(item: BleDevice, items: MutableList<BleDevice>, position: Int): Boolean {
        return item is BleInActiveDevice
    }

    override fun onCreateViewHolder(parent: ViewGroup): InactiveDeviceViewHolder {
        return InactiveDeviceViewHolder(parent.inflate(com.GiantGroup.app.TorlaNix2.R.layout.scan_inactive_list_item))
    }

    override fun onBindViewHolder(item: BleInActiveDevice, holder: InactiveDeviceViewHolder, payloads: MutableList<Any>) {
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_bike)
        // Blank names, including whitespace-only ones such as "  ", are shown as "UNKNOWN".
        holder.setDeviceName(item.displayName.takeIf { it.isNotBlank() } ?: "UNKNOWN")
        // The listener is reset on every bind so recycled rows report the current item; if the
        // layout has no iv_more, no click handling is attached.
        holder.itemView.findViewById<ImageView?>(com.GiantGroup.app.TorlaNix2.R.id.iv_more)?.setOnClickListener {
            onMoreClickListener?.invoke(item)
        }

    }

    /**
     * Caches only the name view; the icon and more button are looked up during each bind.
     */
    class InactiveDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView =  itemView.findViewById(ViewIds.tv_device)

        fun setDeviceName(name: String) {
            nameView.text = name
        }


    }
}
