/*
 * Holds a mixed list of BleScanDevice and BleInActiveDevice rows, each drawn by its own delegate,
 * and diffs each new list off the main thread with the companion callback. Each of the four
 * mutators copies the last submitted list, edits the copy, sorts it by name and submits it through
 * setItems. latestItems remembers that submission, so calls made in quick succession build on each
 * other even before the async differ has published its result to items.
 */
package app.devicelist

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import logging.Logger
import app.model.BleInActiveDevice
import app.model.BleScanDevice
import app.model.ConnectionState
import app.model.DisplayItem

class DeviceListAdapter(
    context: Context,
    deviceOnClick: ((BleScanDevice?) -> Unit)?,
    moreActiveOnClick: ((BleScanDevice?) -> Unit)?,
    moreInactiveOnClick: ((BleInActiveDevice?) -> Unit)?
) : AsyncListDifferDelegationAdapter<DisplayItem>(Companion) {

    /**
     * Both delegates get their click callbacks here. Each item's type decides which delegate binds
     * it.
     */
    init {
        // 註冊多個 ItemDelegate,不同ViewType的 delegate

        delegatesManager
            .addDelegate(DeviceItemAdapter(context, deviceOnClick, moreActiveOnClick))
            .addDelegate(MoreItemAdapter(moreInactiveOnClick))
    }

    // 最近一次提交的清單(非同步比對完成前 items 仍是舊資料)
    private var latestItems: List<DisplayItem>? = null

    /**
     * latestItems is recorded before the async submit, so the mutators read the newest list rather
     * than the one the differ still shows.
     */
    override fun setItems(items: List<DisplayItem>?) {
        latestItems = items
        super.setItems(items)
    }


    /**
     * The companion object is the DiffUtil callback passed to the superclass constructor.
     */
    companion object : DiffUtil.ItemCallback<DisplayItem>() {

        /**
         * Two rows count as the same item only when their hashCode values match. So the fields
         * behind hashCode decide whether a change is treated as an update or as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean = oldItem.hashCode() == newItem.hashCode()

        /**
         * For matched rows, a rebind is triggered only when name or displayName differs.
         */
        override fun areContentsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean = if (oldItem.name == newItem.name
            && oldItem.displayName == newItem.displayName
        ) true else false
    }


    //如果裝置已經存在,熱新設備的連接狀態
    fun updateDevice(newDevice: BleScanDevice) {

        // 只更新 待連線的裝置

        if (newDevice.connectionState !is ConnectionState.IdleState) {
            // Only IdleState devices are merged, and any other state leaves the list untouched.
            return
        }

        //用可變集合取代舊資料
        val workingList = (latestItems ?: items).toMutableList()

        ////如果找到相同 MAC 地址就移除舊資料
        val duplicate = workingList.filter { it.name == newDevice.name }
        // Every entry with the same name is removed, whatever its subtype. For example,
        // [A(inactive), B] plus a new B becomes [A, B(new)] after sorting.
        if (duplicate.isNotEmpty()) duplicate.forEach {
            workingList.remove(it)
        }

        //添加新裝置
        workingList.add(newDevice)

        //排序後的結果集合轉換成新的不可變list
         val sortList=workingList.toList().sortedWith(SortByMacComparator())

        // This calls the overridden setItems, so latestItems follows each mutation.
        setItems(sortList)
    }


    //修改設備狀態 將清單內某台設備的連線狀態更新
    fun changeDeviceState(mac: String, state: ConnectionState) {
        Logger.info("change device: $mac to state: $state")
        // Falls back to the displayed items when nothing has been submitted through this adapter
        // yet.
        val items = (latestItems ?: items).toMutableList()
        //從目前清單中找出符合此 MAC 的裝置
        val device = items.filterIsInstance<BleScanDevice>().firstOrNull { it.name == mac }
        // An unknown mac is only logged, and the list stays as it was.
        if (device != null) {
        // copy keeps every other field and replaces only connectionState.
        val nowDevice = device.copy(
            connectionState = state
        )
        // 移除舊裝置
        items.remove(device)
        // 加入新狀態的裝置
        items.add(nowDevice)
        // Sorting by name puts the copy back where the removed entry was.
        val sortList = items.toList().sortedWith(SortByMacComparatorB())

        //更新裝配置器
        setItems(sortList)
        } else {
            Logger.info("change device state: $mac not found")
        }
    }

    /**
     * 主要功能是從清單中移除指定 MAC 位址的裝置
     */
    fun removeDevice(mac: String) {
        // Only the first entry with a matching name is removed. If nothing matches, nothing is
        // submitted.
        val items = (latestItems ?: items).toMutableList()
        items.firstOrNull{ it.name==mac}?.let{
            items.remove(it)
            //創建一個新的不可變list 排序後在提交 並更新
            val sortList = items.toList().sortedWith(SortByMacComparatorC())
            //更新
            setItems(sortList)
        }
    }

    //重新載入裝置清單 active左至上排。inactive 左至下排
    fun refreshDevices()  {
        val tempArray = ArrayList<DisplayItem>()
        // Every BleScanDevice is reset to ConnectingState, whatever state it had before.
        val items = (latestItems ?: items).toMutableList()

        //未連線的裝置 active 裝置
        val idleActiveDevices = items.filterIsInstance<BleScanDevice>()
            .map { it.copy(connectionState = ConnectionState.ConnectingState) }//將這些裝置連線狀態改成正在連接中
            .sortedWith(DeviceMacComparator())

        // 將處理好裝置加入臨時陣列
        if (idleActiveDevices.isNotEmpty()) {
            tempArray.addAll(idleActiveDevices.toList())
        }

        // 2.從原本 items 清單取出 InActive 的裝置 InActive裝置
        val inactiveDevices = items.filterIsInstance<BleInActiveDevice>()
        // 將 InActive 裝置加入陣列
        tempArray.addAll(inactiveDevices)

        // The final sort by name mixes active and inactive rows, so the earlier sort only fixes
        // order within equal names. For example, inactive "A" and active "B" give [A, B].
        val sortList=tempArray.sortedWith(SortByMacComparatorD())
        // ✅ 更新到 ListAdapter
        setItems(sortList)
    }

    /**
     * All of these comparators order by name with compareValues, so null names sort first.
     */
    class SortByMacComparator : Comparator<DisplayItem> {
        override fun compare(a: DisplayItem, b: DisplayItem): Int {
            return compareValues(a.name, b.name)
        }
    }

    class SortByMacComparatorB : Comparator<DisplayItem> {
        override fun compare(a: DisplayItem, b: DisplayItem): Int {
            return compareValues(a.name, b.name)
        }
    }


    class SortByMacComparatorC : Comparator<DisplayItem> {
        override fun compare(a: DisplayItem, b: DisplayItem): Int {
            return compareValues(a.name, b.name)
        }
    }


    class DeviceMacComparator : Comparator<BleScanDevice> {
        override fun compare(a: BleScanDevice, b: BleScanDevice): Int =
            compareValues(a.name, b.name)
    }


    class SortByMacComparatorD : Comparator<DisplayItem> {
        override fun compare(a: DisplayItem, b: DisplayItem): Int {
            return compareValues(a.name, b.name)
        }
    }

}
