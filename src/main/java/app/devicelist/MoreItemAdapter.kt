/*
 * Draws one row for each BleInActiveDevice in the shared DisplayItem list. isForViewType claims
 * those items, onCreateViewHolder inflates the inactive row layout, and onBindViewHolder sets a
 * fixed bike icon, the name with a fallback and the more-button callback.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.model.BleInActiveDevice
import app.model.DisplayItem
import app.ui.binding.ItemScanInactiveBinding
import com.galbevel.hpb.api.R

/*最底端的待連線設備*/
class MoreItemAdapter(
    private val moreOnClick: ((BleInActiveDevice?) -> Unit)?
) : AbsListItemAdapterDelegate<BleInActiveDevice, DisplayItem, MoreItemAdapter.MoreViewHolder>() {
    /**
     * Only BleInActiveDevice items are routed to this delegate.
     */
    override fun isForViewType(
        item: DisplayItem,
        items: List<DisplayItem>,
        position: Int
    ): Boolean = item is BleInActiveDevice

    override fun onCreateViewHolder(parent: ViewGroup): MoreViewHolder {
        val binding= ItemScanInactiveBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MoreViewHolder(binding)
    }

    /**
     * The icon and listener are set again on every bind because holders are recycled between
     * items.
     */
    override fun onBindViewHolder(item: BleInActiveDevice, holder: MoreViewHolder, payloads: MutableList<Any>) {
        holder.itemView.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(com.galbevel.hpb.api.R.drawable.ic_bike)

        // A blank displayName, such as "  ", becomes null here and is shown as UNKNOWN.
        val name = item.displayName.takeIf { it.isNotBlank() }

        // ✅ 呼叫 ViewHolder 的設定方法
        holder.setDeviceName(name ?: "UNKNOWN")
        // ✅ 設定「...more」按鈕
        holder.itemView.findViewById<ImageView>(com.GiantGroup.app.TorlaNix2.R.id.iv_more)
            ?.setOnClickListener {
            // The lambda captures this bind's item, and a null callback makes the tap a no-op.
            moreOnClick?.invoke(item)
        }
    }





    /**
     * The holder keeps only the name view, and the other views are looked up on each bind.
     */
    class MoreViewHolder(binding: ItemScanInactiveBinding) : RecyclerView.ViewHolder(binding.root) {
        val deviceName: TextView =binding.tvDevice

        fun setDeviceName(name: String) {
            deviceName.text = name
        }

    }
}
