/*
 * DisplayFieldAdapter feeds a RecyclerView with SybeVelDisplayField rows, each showing a main
 * field and two sub fields. setDisplayFields replaces the whole list and redraws every row.
 * getDisplayFields hands back a copy. Each bind puts long-click listeners on the three fields that
 * forward to the optional event callback. It also sets labels by mapping integer data-type codes
 * to string resources and reads the metric flag from preferenceStore.
 */
package app.sybevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SybeVelFieldBinding
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.api.R

class DisplayFieldAdapter(
    private val preferenceStore: PreferenceStore,
    private val event: ((View, Int, Int, SybeVelDisplayField) -> Boolean)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; callers only give and get copies, so outside lists never change
     * it.
     */
    private val displayFieldList = ArrayList<SybeVelDisplayField>()

    fun getDisplayFields(): List<SybeVelDisplayField> {
        // toList returns a snapshot, so later setDisplayFields calls do not change what a caller
        // holds.
        return displayFieldList.toList()
    }

    fun setDisplayFields(new: List<SybeVelDisplayField>) {
        displayFieldList.clear()
        displayFieldList.addAll(new)
        // The whole view is refreshed rather than diffed, so every visible row rebinds after a
        // set.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayFieldList.size
    }

    /**
     * onCreateViewHolder only ever makes DisplayFieldViewHolder, so this cast holds for every
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DisplayFieldViewHolder).bind(displayFieldList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sybeVelFieldBinding = SybeVelFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DisplayFieldViewHolder(sybeVelFieldBinding)
    }

    inner class DisplayFieldViewHolder(val binding: SybeVelFieldBinding) :
        RecyclerView.ViewHolder(binding.layout) {

        fun bind(displayField: SybeVelDisplayField) {

            // The third argument tells which field was pressed: 0 main, 1 sub left, 2 sub right
            event?.let { clickEvent ->
                binding.mainField.setOnLongClickListener {
                    // adapterPosition is read when the press happens, not at bind time, so it
                    // reflects the row's position at the moment of the click.
                    clickEvent(
                        it,
                        adapterPosition,
                        0,
                        displayField
                    )
                }
                // Slot 1 identifies the left sub field to the callback.
                binding.leftSubField.setOnLongClickListener {
                    clickEvent(
                        it,
                        adapterPosition,
                        1,
                        displayField
                    )
                }
                // Slot 2 identifies the right sub field to the callback.
                binding.rightSubField.setOnLongClickListener {
                    clickEvent(
                        it,
                        adapterPosition,
                        2,
                        displayField
                    )
                }
            }

            // isMetric is read on every bind, so rows pick up a changed unit setting when they are
            // rebound.
            binding.mainField.setDisplay(
                displayField.mainDisplayDataType,
                getMainLabel(displayField.mainDisplayDataType),
                preferenceStore.isMetric
            )
            // Only the main field gets this unit update; the two sub fields get only setDisplay.
            binding.mainField.updateUnit(
                displayField.mainDisplayDataType,
                preferenceStore.isMetric
            )
            binding.leftSubField.setDisplay(
                displayField.subLeftDisplayDataType,
                getSubLabel(displayField.subLeftDisplayDataType),
                preferenceStore.isMetric
            )
            binding.rightSubField.setDisplay(
                displayField.subRightDisplayDataType,
                getSubLabel(displayField.subRightDisplayDataType),
                preferenceStore.isMetric
            )

        }

        /**
         * The main-size label string for a data-type code; codes not listed, such as 1, 3, 16 and
         * 17, show "-".
         */
        fun getMainLabel(type: Int): String = when (type) {
            0 -> itemView.context.getString(R.string.sybevel_display_hardware_clock_main)
            2 -> itemView.context.getString(R.string.sybevel_display_hardware_elevation_main)
            18 -> itemView.context.getString(R.string.sybevel_display_hardware_range_main)
            19 -> itemView.context.getString(R.string.sybevel_display_hardware_odo_main)

            4 -> itemView.context.getString(R.string.sybevel_display_hardware_trip_time_main)
            5 -> itemView.context.getString(R.string.sybevel_display_hardware_trip_distance_main)
            6 -> itemView.context.getString(R.string.sybevel_display_hardware_speed_main)
            7 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_speed_main)
            8 -> itemView.context.getString(R.string.sybevel_display_hardware_max_speed_main)

            9 -> itemView.context.getString(R.string.sybevel_display_hardware_cadence_main)
            10 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_cadence_main)
            11 -> itemView.context.getString(R.string.sybevel_display_hardware_max_cadence_main)

            12 -> itemView.context.getString(R.string.sybevel_display_hardware_power_main)
            13 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_power_main)
            14 -> itemView.context.getString(R.string.sybevel_display_hardware_max_power_main)

            15 -> itemView.context.getString(R.string.sybevel_display_hardware_battery_total_main)
            else -> "-"
        }

        /**
         * This uses the same code table as getMainLabel but picks the sub-size strings; unlisted
         * codes also give "-".
         */
        fun getSubLabel(type: Int): String = when (type) {
            0 -> itemView.context.getString(R.string.sybevel_display_hardware_clock_sub)
            2 -> itemView.context.getString(R.string.sybevel_display_hardware_elevation_sub)
            18 -> itemView.context.getString(R.string.sybevel_display_hardware_range_sub)
            19 -> itemView.context.getString(R.string.sybevel_display_hardware_odo_sub)

            4 -> itemView.context.getString(R.string.sybevel_display_hardware_trip_time_sub)
            5 -> itemView.context.getString(R.string.sybevel_display_hardware_trip_distance_sub)
            6 -> itemView.context.getString(R.string.sybevel_display_hardware_speed_sub)
            7 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_speed_sub)
            8 -> itemView.context.getString(R.string.sybevel_display_hardware_max_speed_sub)

            9 -> itemView.context.getString(R.string.sybevel_display_hardware_cadence_sub)
            10 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_cadence_sub)
            11 -> itemView.context.getString(R.string.sybevel_display_hardware_max_cadence_sub)

            12 -> itemView.context.getString(R.string.sybevel_display_hardware_power_sub)
            13 -> itemView.context.getString(R.string.sybevel_display_hardware_avg_power_sub)
            14 -> itemView.context.getString(R.string.sybevel_display_hardware_max_power_sub)

            15 -> itemView.context.getString(R.string.sybevel_display_hardware_battery_total_sub)
            else -> "-"
        }

    }

}
