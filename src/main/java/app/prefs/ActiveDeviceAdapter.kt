/*
 * Renders scanned BleScanDevice rows in a mixed BleDevice list, as one delegate alongside
 * InactiveDeviceAdapter. Each bind connects the connect and more taps to the caller's lambdas and
 * shows the name. It then sets the button's visibility and text and the spinner from the RSSI
 * value and the RxBleConnection state, and a final RSSI check has the last word. The holder caches
 * the name, button and more views, while onBindViewHolder looks up the button and progress bar
 * again by R id on each bind.
 */
package app.prefs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.model.BleDevice
import com.galbevel.hpb.shared.model.BleScanDevice
import com.polidea.rxandroidble2.RxBleConnection

/**
 * Both lambdas are nullable, and a null one makes the matching tap do nothing.
 */
class ActiveDeviceAdapter(context: Context,
                          val connectClickListener: ((BleScanDevice) -> Unit)?,
                          private val moreClickListener: ((BleScanDevice) -> Unit)?) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BleScanDevice, BleDevice, ActiveDeviceAdapter.ActiveDeviceViewHolder>() {


    /**
     * Views are found through ViewIds constants once, when the row is inflated, and are reused
     * across rebinds.
     */
    class ActiveDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ViewIds.tv_device)
        private val connectionButton: AppCompatButton = itemView.findViewById(ViewIds.bt_connection_control)
        val moreButton: ImageView = itemView.findViewById(ViewIds.iv_more)


        fun setButtonText(name: String) {
            connectionButton.text = name
        }

        fun setDeviceName(name: String) {
            nameView.text = name
        }
    }

    /**
     * Claims only BleScanDevice items, which the delegate library then hands to onBindViewHolder
     * typed as BleScanDevice.
     */
    override fun isForViewType(item: BleDevice, items: MutableList<BleDevice>, position: Int): Boolean {
        return item is BleScanDevice
    }

    override fun onBindViewHolder(item: BleScanDevice, holder: ActiveDeviceViewHolder, payloads: MutableList<Any>) {

        // Listeners are set again on every bind so a recycled holder reports the item it now
        // shows, not the one it showed before; the nullable lookup skips rows whose layout lacks
        // the button.
        holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.setOnClickListener {
            connectClickListener?.invoke(item)
        }
        holder.moreButton.setOnClickListener {
            moreClickListener?.invoke(item)
        }
        holder.setDeviceName(item.displayName)

        // The connection control is hidden for non-negative RSSI readings
        if (item.rssi >= 0 && item.rssi != -1) {
            holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.apply {
                invisible()
            }
        }else{
            holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.apply {
                visible()
            }
        }


        // With rssi -70 and CONNECTING, the button shows with empty text and the spinner is
        // visible. With rssi 0 and CONNECTED, the switch shows the button labelled disconnect,
        // then the final check hides it.
        when (item.connectionState) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> {

                holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.apply {
                    visible()
                }

                holder.itemView.findViewById<ProgressBar?>(com.galbevel.hpb.api.R.id.progress_circular)?.apply {
                    invisible()
                }
                holder.setButtonText(holder.itemView.context.getString(com.galbevel.hpb.api.R.string.global_disconnect))
            }

            // The label is cleared while connecting, leaving the spinner as the only progress cue.
            RxBleConnection.RxBleConnectionState.CONNECTING -> {
                holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.apply {
                    visible()
                }
                holder.itemView.findViewById<ProgressBar?>(com.galbevel.hpb.api.R.id.progress_circular)?.apply {
                    visible()
                }
                holder.setButtonText("")
            }
            // Both spinner and button are hidden, and the button text is left as the previous bind
            // set it.
            RxBleConnection.RxBleConnectionState.DISCONNECTING -> {

                holder.itemView.findViewById<ProgressBar?>(com.galbevel.hpb.api.R.id.progress_circular)?.apply {

                    invisible()

                }
                holder.itemView.findViewById<View>(R.id.bt_connection_control).invisible()

            }
            else -> {
                // Covers DISCONNECTED and any other state: the spinner is hidden and the button is
                // shown labelled connect.
                holder.itemView.findViewById<ProgressBar?>(com.galbevel.hpb.api.R.id.progress_circular)?.apply {
                    invisible()
                }

                holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.apply {
                    visible()
                }
                holder.setButtonText(holder.itemView.context.getString(com.galbevel.hpb.api.R.string.global_connect))

            }
        }

        // Applied after the state switch so the RSSI-based hiding is kept.
        if (item.rssi >= 0) {
            holder.itemView.findViewById<AppCompatButton?>(R.id.bt_connection_control)?.invisible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ActiveDeviceViewHolder {
        return ActiveDeviceViewHolder(parent.inflate(R.layout.scan_active_list_item))
    }


}
