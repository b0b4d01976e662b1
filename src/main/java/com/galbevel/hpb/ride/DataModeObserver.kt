/*
 * Rebinds up to six display blocks whenever a data-mode event arrives. First the observers this
 * activity holds on every displayTexts LiveData are dropped. Then each block key from the event's
 * second binding is looked up and observed with its own block observer.
 */
package com.galbevel.hpb.ride

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import com.galbevel.hpb.shared.presentation.Event
import timber.log.Timber

class DataModeObserver(
    private val activity: RideActivity,
    private val service: RideService?,
    private val list: List<String>?
) : Observer<Event<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>> {
    override fun onChanged(event: Event<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>) {
        val data = event.data
        // Events without data leave the current observers in place.
        if (data != null) {
            Timber.d("DataModeBinding event coming: $data")

            //先移除所有舊的block觀測器，再依新的表單重新觀測
            service?.displayTexts?.entries?.forEach { (it.value as LiveData<*>).removeObservers(activity) }

            // The removal above must come first, or observers from the previous mode would keep
            // updating blocks alongside the new ones.
            service?.displayTexts?.get(data.second.block_1)?.observe(activity, Block1Observer(data,this))
            // A block key missing from displayTexts is skipped by ?., leaving that block without
            // an observer.
            if (service != null) service.displayTexts?.get(data.second.block_2)
                ?.observe(activity, Block2Observer(data,this))
            if (service != null) service.displayTexts?.get(data.second.block_3)
                ?.observe(activity, Block3Observer(data,this))
            if (service != null) service.displayTexts?.get(data.second.block_4)
                ?.observe(activity, Block4Observer(data,this))
            if (service != null) service.displayTexts?.get(data.second.block_5)
                ?.observe(activity, Block5Observer(data,this))
            if (service != null) service.displayTexts?.get(data.second.block_6)
                ?.observe(activity, Block6Observer(data,this))
        }
    }
}
