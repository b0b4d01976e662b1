/*
 * Draws one row for each BleScanDevice in a mixed DisplayItem list. isForViewType claims the
 * items, onCreateViewHolder inflates the row binding, and onBindViewHolder wires the two click
 * callbacks to the item being bound. It then sets the device name and shows or hides the
 * connection button and spinner from the item's connectionState. DeviceViewHolder looks up the
 * row's views once, so each bind only writes text and listeners.
 */
package app.devicelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.model.BleScanDevice
import app.model.ConnectionState
import app.model.DisplayItem
import app.ui.binding.ScanActiveListItemBinding
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible

/*最頂端的待連線設備*/
class DeviceItemAdapter(
    private val context: Context,
    val onClick: ((BleScanDevice?) -> Unit)?,
    private val moreOnClick: ((BleScanDevice?) -> Unit)?
) : AbsListItemAdapterDelegate<BleScanDevice, DisplayItem, DeviceItemAdapter.DeviceViewHolder>() {

    /**
     * Only BleScanDevice returns true, so the delegates manager routes those items here and sends
     * other DisplayItem subtypes, such as BleInActiveDevice, to other delegates.
     */
    override fun isForViewType(
        item: DisplayItem,
        items: List<DisplayItem>,
        position: Int
    ): Boolean = item is BleScanDevice

    override fun onCreateViewHolder(parent: ViewGroup): DeviceViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding=app.ui.binding.ScanActiveListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return DeviceViewHolder(binding)
    }


    /**
     * Holders are recycled, so the listeners are set again on every bind. Each lambda captures
     * this bind's item, so a tap reports the device now shown rather than an earlier one. payloads
     * is ignored, so every bind is a full bind.
     */
    override fun onBindViewHolder(item: BleScanDevice, holder: DeviceViewHolder, payloads: MutableList<Any>) {
        // ✅ 設定按鈕 click 事件
        holder.itemView.findViewById<AppCompatButton>(R.id.bt_connection_control)?.setOnClickListener { view ->
            onClick?.invoke(item)
        }

        // ✅ 設定「...more」按鈕
        holder.moreButton.setOnClickListener {
            // A null callback makes the tap a no-op.
            moreOnClick?.invoke(item)
        }

        // ✅ 設定 裝置名稱
        holder.setDeviceName(item.displayName)

        // Every branch sets the visibility of both the button and the spinner, so a recycled row
        // never keeps the visibility left by another device.
        when (item.connectionState) {
            // Idle: the button is shown with the global_disconnect label and the spinner is
            // hidden.
            ConnectionState.IdleState -> {
                // 顯示連線按鈕，隱藏 ProgressBar，並設定為連線狀態
                holder.itemView.findViewById<AppCompatButton>(R.id.bt_connection_control)?.visible()
                holder.itemView.findViewById<ProgressBar>(com.galbevel.hpb.api.R.id.progress_circular)?.invisible()
                holder.setConnectionText(holder.itemView.context.getString(com.galbevel.hpb.api.R.string.global_disconnect))
            }
            // Scanning shows the spinner beside the button and clears the label to an empty
            // string.
            ConnectionState.ScanningState->{
                holder.itemView.findViewById<AppCompatButton>(R.id.bt_connection_control)?.visible()
                holder.itemView.findViewById<ProgressBar>(com.galbevel.hpb.api.R.id.progress_circular)?.visible()
                holder.setConnectionText("")
            }
            // Connected hides both views and leaves the label text as it was.
            ConnectionState.ConnectedState -> {
                // 隱藏 ProgressBar 與連線按鈕
                holder.itemView.findViewById<ProgressBar>(com.galbevel.hpb.api.R.id.progress_circular)?.invisible()
                holder.itemView.findViewById<View>(R.id.bt_connection_control).invisible()
            }
            else -> {
                // 隱藏 ProgressBar，顯示連線按鈕，並設定為連線狀態
                holder.itemView.findViewById<ProgressBar>(com.galbevel.hpb.api.R.id.progress_circular)?.invisible()
                // Any other state, such as the ConnectingState set by
                // DeviceListAdapter.refreshDevices, shows the button with the global_connect label
                // and hides the spinner.
                holder.itemView.findViewById<AppCompatButton>(R.id.bt_connection_control)?.visible()
                holder.setConnectionText(holder.itemView.context.getString(com.galbevel.hpb.api.R.string.global_connect))
            }
        }


    }



    /**
     * The holder keeps direct references to the binding's views for the setters below.
     */
    class DeviceViewHolder(binding: ScanActiveListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val deviceName: TextView = binding.tvDevice
        val connectionButton: AppCompatButton = binding.btConnectionControl
        val moreButton: ImageView = binding.ivMore

        @SuppressLint("SetTextI18n")
        fun setConnectionText(name: String) {
            connectionButton.text = name
        }

        fun setDeviceName(name: String) {
            deviceName.text = name
        }
    }
}
