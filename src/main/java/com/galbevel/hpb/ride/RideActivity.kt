package com.galbevel.hpb.ride

import android.view.View
import androidx.lifecycle.Observer
import com.galbevel.hpb.shared.determineDataFieldUnitOfMeasure
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.widget.RideDataBlock
import timber.log.Timber
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class RideActivity : BaseActivity() {

  /**
   * Rebinds the on-screen blocks whenever the mode binding changes. The pair's first holds the
   * mix-mode field ids for mixBlocks, and second holds the data-mode ids for dataBlocks. A null
   * service or null block list turns the matching updates into no-ops.
   */
  class ModeBindingObserver (private val activity: RideActivity,
                             private val service: RideService?,
                             private val dataBlocks: List<RideDataBlock>?,
                             private val mixBlocks: List<RideDataBlock>?) :
    Observer<Event<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>> {

    override fun onChanged(event: Event<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>) {
      // An event with no data leaves the current bindings untouched.
      event.data?.let {
        // Drop every observer this activity holds on any display text before rebinding. Otherwise
        // the previous mode's observers stay live and keep writing into the same blocks. This also
        // removes any other observer registered on these LiveData with the activity as owner.
        service?.displayTexts?.values?.forEach {
          liveData -> liveData.removeObservers(activity)
        }

        // A field id with no entry in displayTexts leaves that block unobserved, so it keeps
        // showing its last value.
        service?.displayTexts?.get(it.second.block_0)?.observe(activity, DataBlock0TimeObserver(it, this))
        service?.displayTexts?.get(it.second.block_1)?.observe(activity, DataBlock1Observer(it, this))
        service?.displayTexts?.get(it.second.block_2)?.observe(activity, DataBlock2Observer(it, this))
        service?.displayTexts?.get(it.second.block_3)?.observe(activity, DataBlock3TimeObserver(it, this))
        service?.displayTexts?.get(it.second.block_4)?.observe(activity, DataBlock4Observer(it, this))
        service?.displayTexts?.get(it.second.block_5)?.observe(activity, DataBlock5Observer(it, this))
        service?.displayTexts?.get(it.second.block_6)?.observe(activity, DataBlock6Observer(it, this))

        service?.extendedDisplayTexts?.get(it.first.block_0)?.observe(
          activity, MixBlock0Observer(it, this))

        // Only mix slot 0 logs a missing source. Slots 1 and 2 are skipped silently.
        if (null == service?.extendedDisplayTexts?.get(it.first.block_0)) {
          Timber.d("mix mode pos 0 is null")
        }

        service?.extendedDisplayTexts?.get(it.first.block_1)?.observe(
          activity, MixBlock1Observer(it, this))

        service?.extendedDisplayTexts?.get(it.first.block_2)?.observe(
          activity, MixBlock2Observer(it, this))
        }
      }

    /**
     * Shows mix-mode slot 0: the value first, then its type and unit.
     */
    private class MixBlock0Observer (
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        // Field type 2 is read as seconds. Because of short-circuiting, toLong runs only for that
        // type, and it throws on a non-numeric string. Example: "3725" gives true and "3599" gives
        // false.
        val isOneHourOrMore = 2 == pair.first.block_0 && t.toLong() >= 3600

        // The safe call only guards a null list. get() still throws if mixBlocks has fewer than 3
        // entries, and the same holds for dataBlocks with fewer than 7.
        observer.mixBlocks?.get(0)?.apply {
          setDataValue(pair.first.block_0,
            if (2 == pair.first.block_0) formatRideTime(observer.activity, isOneHourOrMore, t)
            else t)
        }

        // The unit also depends on isOneHourOrMore, so the label switches along with the value
        // format.
        observer.mixBlocks?.get(0)?.apply {
          setDataTypeAndUnit(
            pair.first.block_0,
            determineDataFieldUnitOfMeasure(observer.activity, pair.first.block_0,
              isOneHourOrMore, observer.activity.preferenceStore.isMetric)
          )
        }
      }
    }

    private class MixBlock1Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.first.block_1 && t.toLong() >= 3600

        observer.mixBlocks?.get(1)?.apply {
          setDataValue(pair.first.block_1, if (2 == pair.first.block_1)
            formatRideTime(observer.activity,isOneHourOrMore ,t) else t)
        }

        observer.mixBlocks?.get(1)?.apply {
          setDataTypeAndUnit(pair.first.block_1,
            determineDataFieldUnitOfMeasure(observer.activity, pair.first.block_1, isOneHourOrMore,
              observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class MixBlock2Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        val isOneHourOrMore = 2 == pair.first.block_2 && t.toLong() >= 3600

        observer.mixBlocks?.get(2)?.apply {
          setDataValue(pair.first.block_2, if (2 == pair.first.block_2)
            formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }
        observer.mixBlocks?.get(2)?.apply {
          setDataTypeAndUnit(pair.first.block_2, determineDataFieldUnitOfMeasure(
            observer.activity, pair.first.block_2, isOneHourOrMore,
            observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock0TimeObserver(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      /**
       * Unlike the other data blocks, block 0 formats type 2 with the time formatter and does not
       * use the one-hour split.
       */
      public override fun onChanged(t: String) {
        observer.dataBlocks?.get(0)?.apply {

          val formattedDateTime =
            if (2 == pair.second.block_0)
             // Fixing the zone to GMT keeps the rendered text independent of the device's time
             // zone.
             Instant.z(t.toLong()).atZone(
                ZoneId.of("GMT")).format(getTimeFormatter(observer.activity)) else t

          setDataValue(pair.second.block_0, formattedDateTime)
        }

        observer.dataBlocks?.get(0)?.apply {
          setDataTypeAndUnit(pair.second.block_0, determineDataFieldUnitOfMeasure(
            observer.activity, pair.second.block_0, null, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock1Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_1 && t.toLong() >= 3600

        observer.dataBlocks?.get(1)?.apply {
            setDataValue(pair.second.block_1, if (2 == pair.second.block_1)
              formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }

        observer.dataBlocks?.get(1)?.apply {
          setDataTypeAndUnit(pair.second.block_1,
            determineDataFieldUnitOfMeasure(observer.activity, pair.second.block_1, isOneHourOrMore,
              observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock2Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        val isOneHourOrMore = 2 == pair.second.block_2 && t.toLong() >= 3600

        observer.dataBlocks?.get(2)?.apply {
          setDataValue(pair.second.block_2, if (2 == pair.second.block_2)
            formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }
        observer.dataBlocks?.get(2)?.apply {
          setDataTypeAndUnit(pair.second.block_2,
            determineDataFieldUnitOfMeasure(observer.activity, pair.second.block_2,
              isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock3TimeObserver(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_3 && t.toLong() >= 3600

        observer.dataBlocks?.get(3)?.apply {

          val formattedDateTime =
            if (2 == pair.second.block_3) {
              // At 3600 seconds or more the hourly formatter is used; below that, the minute
              // formatter.
              if (isOneHourOrMore)
                Instant.z(t.toLong()).atZone(
                  ZoneId.of("GMT")).format(getHourlyFormatter(observer.activity))
              else
                Instant.z(t.toLong()).atZone(
                  ZoneId.of("GMT")).format(getMinuteFormatter(observer.activity))
            }
            else
              t

          setDataValue(pair.second.block_3, formattedDateTime)
        }

        observer.dataBlocks?.get(3)?.apply {
          setDataTypeAndUnit(pair.second.block_3, determineDataFieldUnitOfMeasure(
            observer.activity, pair.second.block_3, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock4Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_4 && t.toLong() >= 3600

        observer.dataBlocks?.get(4)?.apply {
          setDataValue(pair.second.block_4, if (2 == pair.second.block_4)
            formatRideTime(observer.activity, isOneHourOrMore ,t) else t)
        }

        observer.dataBlocks?.get(4)?.apply {
          setDataTypeAndUnit(pair.second.block_4, determineDataFieldUnitOfMeasure(
            observer.activity, pair.second.block_4, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock5Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_5 && t.toLong() >= 3600

        observer.dataBlocks?.get(5)?.apply {
          setDataValue(pair.second.block_5, if (2 == pair.second.block_5)
            formatRideTime(observer.activity, isOneHourOrMore ,t) else t)
        }

        observer.dataBlocks?.get(5)?.apply {
          setDataTypeAndUnit(pair.second.block_5, determineDataFieldUnitOfMeasure(
            observer.activity, pair.second.block_5, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    private class DataBlock6Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_6 && t.toLong() >= 3600

        observer.dataBlocks?.get(6)?.apply {
          setDataValue(pair.second.block_6, if (2 == pair.second.block_6)
            formatRideTime(observer.activity, isOneHourOrMore,t) else t)
        }

        observer.dataBlocks?.get(6)?.apply {
          setDataTypeAndUnit(pair.second.block_6, determineDataFieldUnitOfMeasure(
            observer.activity, pair.second.block_6, isOneHourOrMore,
            observer.activity.preferenceStore.isMetric))
        }
      }
    }
  }

  /**
   * Restores the latest cached ride on the service each time the view is clicked.
   */
  private class RideServiceClickListener(private val service: RideService) : View.OnClickListener {
    override fun onClick(v: View?) {
      service.restoreLatestRideCache()
    }
  }
}
