/*
 * Renders a paged list of ride summaries as rows showing title, start date, distance, average
 * speed, riding time, a route image and a sync icon. PagedListAdapter compares pages with
 * DIFF_CALLBACK, and onBindViewHolder fills each row through RideSummaryViewHolder.bind, then sets
 * the halo and a row click listener. On each bind, preferenceStore.isMetric is read; when it is
 * false, values are converted through measure, and the trailing unit characters of each formatted
 * value are shrunk with RelativeSizeSpan. A sync icon tap marks the model as syncing, asks for a
 * rebind, spins the icon and hands the model and icon to onSyncTap.
 */
package app.di.fragments

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ViewIds
import org.threeten.bp.format.DateTimeFormatter
import com.GiantGroup.app.TorlaNix2.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbevel.hpb.shared.RideDataCenter
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.visible
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.util.PatternsCompat
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Paged list of ride summaries. A row tap goes to onSummaryClick and a sync icon tap goes to
 * onSyncTap; units follow preferenceStore.isMetric on every bind.
 */
class RideHistoryAdapter(
    private val preferenceStore: PreferenceStore,
    private val measure: Measure,
    private val onSummaryClick: (RideSummaryModel) -> Unit,
    private val onSyncTap: (RideSummaryModel,ImageView) -> Unit
) : PagedListAdapter<RideSummaryModel, RideHistoryAdapter.RideSummaryViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Identity rests on startedAt alone, so two summaries with the same start time count as
         * one item. Content equality looks only at sync state, title and description, so a change
         * to distance, speed, time or image alone does not trigger a rebind.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RideSummaryModel>() {
            override fun areItemsTheSame(
                oldItem: RideSummaryModel,
                newItem: RideSummaryModel
            ): Boolean {
                return oldItem.startedAt == newItem.startedAt
            }

            override fun areContentsTheSame(
                oldItem: RideSummaryModel,
                newItem: RideSummaryModel
            ): Boolean {
                return oldItem.syncStatus == newItem.syncStatus &&
                        oldItem.isSyncing == newItem.isSyncing &&
                        oldItem.syncStatus == newItem.syncStatus &&
                        oldItem.title == newItem.title &&
                        oldItem.description == newItem.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideSummaryViewHolder {
        return RideSummaryViewHolder(
            parent.inflate(R.layout.ride_history_list_item)
        )
    }

    override fun onBindViewHolder(holder: RideSummaryViewHolder, position: Int) {
        val summary = getItem(position)
        // getItem returns null for paging placeholders; such a row keeps whatever the recycled
        // view last showed, but has no click listener.
        if (summary != null) {
            holder.bind(summary)
            // The halo shows only for a positive connectionRatio. INVISIBLE rather than GONE keeps
            // its space in the layout, so rows keep the same geometry either way.
            holder.setHaloVisible(summary.connectionRatio > 0)
            // The listener captures the summary bound here, so a tap reports that model rather
            // than looking it up again by position.
            holder.itemView.setOnClickListener(RideHistoryAdapter.SummaryClickListener(summary, holder, this, position, holder))
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Declared inner so bind and the sync listener can read preferenceStore, measure and onSyncTap
     * and call notifyItemChanged on the adapter. These views are looked up once per holder, not on
     * every bind.
     */
    inner class RideSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeView: TextView = itemView.findViewById(ViewIds.ride_time)
        private val distanceView: TextView = itemView.findViewById(ViewIds.tv_distance_value)
        private val speedView: TextView = itemView.findViewById(ViewIds.tv_speed_value)
        private val titleView: TextView = itemView.findViewById(ViewIds.ride_title)
        private val ridingTimeView: TextView = itemView.findViewById(ViewIds.tv_riding_time_value)
        private val haloView: ShapeableImageView = itemView.findViewById(ViewIds.connected_halo)

        fun bind(summaryModel: RideSummaryModel) {
            setSyncStatusImageView(summaryModel)


            titleView.text = summaryModel.title

            // When isMetric is false, totalDistance goes through measure.kmToMiles; otherwise it
            // is shown as stored.
            val distanceValue = if (!preferenceStore.isMetric) {
                measure.kmToMiles(summaryModel.totalDistance.toDouble()).toFloat()
            } else {
                summaryModel.totalDistance
            }

            // String.format uses the default locale, so 12.345 becomes "12.3" or "12,3", depending
            // on the device.
            val distance = String.format("%.1f", distanceValue)

            val distanceTemplate = itemView.context.getString(
                if (!preferenceStore.isMetric) {
                    com.galbevel.hpb.api.R.string.ride_unit_distance_imperial
                } else {
                    com.galbevel.hpb.api.R.string.ride_unit_distance_metric
                }, distance
            )


            // Only the last two characters of the resolved string are shrunk to 60 %. setSpan
            // throws if the string is shorter than two characters.
            val ss2 = SpannableString(distanceTemplate)
            ss2.setSpan(
                RelativeSizeSpan(0.6f), ss2.length - 2, ss2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            distanceView.text = ss2


            // hours and minutes for rides of an hour or more, else minutes and seconds
            val duration = Duration.ofSeconds(summaryModel.totalTime)
            val time =

                if (summaryModel.totalTime >= 3600) {
                    // Example: 5025 s gives 1h and 1425 s left over, shown as "1h 23m". Under an
                    // hour, 754 s is shown as "12m 34s".
                    String.format("%dh %dm", duration.toHours(), duration.minusHours(duration.toHours()).toMinutes())
                } else {
                    String.format(
                        "%dm %ds", duration.toMinutes(), duration.minusMinutes(duration.toMinutes()).seconds
                    )
                }


            ridingTimeView.text = time

            // startedAt is read as epoch milliseconds in the ride's own timezone, so the date
            // shown is the local date where the ride started. ZoneId.of throws on an id it cannot
            // parse.
            val dateTime: ZonedDateTime =
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(summaryModel.startedAt), ZoneId.of(summaryModel.timezone))

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

            val formattedDate = dateTime.format(formatter)
            timeView.text = formattedDate

            //speed unit conversion
            val speedValue = if (!preferenceStore.isMetric) {
                // On the imperial path, a null avgSpeed is treated as 0 before conversion.
                measure.kmhToMph((summaryModel.avgSpeed ?: 0f).toDouble()).toFloat()
            } else {
                summaryModel.avgSpeed
            }
            val strSpeed = String.format("%.1f", speedValue)

            val speedTemplate = itemView.context.getString(
                if (!preferenceStore.isMetric) {
                    com.galbevel.hpb.api.R.string.ride_unit_speed_imperial
                } else {
                    com.galbevel.hpb.api.R.string.ride_unit_speed_metric
                }, strSpeed
            )
            // Here the last four characters of the speed string are shrunk, where the distance
            // shrinks two.
            val ss3 = SpannableString(speedTemplate)
            ss3.setSpan(
                RelativeSizeSpan(0.6f),
                ss3.length - 4,
                ss3.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            speedView.text = ss3

            // Unlike the cached fields, the route image view is looked up again on every bind.
            val imageView = itemView.findViewById<ShapeableImageView>(ViewIds.image)


            // Values that match PatternsCompat.WEB_URL are loaded by Glide. Anything else is decoded by
            // RideDataCenter.toBitMap, falling back to the launcher icon.
            if (PatternsCompat.WEB_URL.matcher(summaryModel.routeImage).matches()) {
                // override(375) asks Glide for a 375-pixel target, and DiskCacheStrategy.DATA
                // caches the fetched source bytes rather than the resized result.
                Glide.with(imageView.context).load(summaryModel.routeImage)
                    .placeholder(R.mipmap.ic_launcher_foreground)
                    .error(R.mipmap.ic_launcher_foreground)
                    .override(375)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView)
            } else {
                // toBitMap is an extension in RideDataCenter's scope, brought in by with. A null
                // routeImage skips the call and yields null.
                val bitmap = with(RideDataCenter) { summaryModel.routeImage?.toBitMap() }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.setImageResource(R.mipmap.ic_launcher_foreground)
                }
            }
        }


        /**
         * The icon is shown for any syncStatus except 7 and is set to gone, taking no space, for
         * 7.
         */
        private fun setSyncStatusImageView(summaryModel: RideSummaryModel) {

            val syncStatus = itemView.findViewById<ImageView>(ViewIds.iv_sync)
            if (summaryModel.syncStatus != 7){
                syncStatus.visible()


                // While the model is syncing, the icon spins about its centre, one turn per 2 s,
                // without end, and is disabled so it cannot be tapped again. The else branch
                // clears any spin left over from a recycled row.
                if (summaryModel.isSyncing) {
                    val rotate = RotateAnimation(
                        0F, 359F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )

                    rotate.duration = 2000
                    rotate.repeatCount = Animation.INFINITE
                    syncStatus.startAnimation(rotate)
                    syncStatus.isEnabled = false
                } else {
                    syncStatus.clearAnimation()
                    syncStatus.isEnabled = true
                }


                // The tap sets isSyncing on the bound model itself, so the rebind requested
                // through notifyItemChanged draws the row in its syncing state. The spin is also
                // started at once on this icon before onSyncTap receives the model and the icon.
                syncStatus.setOnClickListener {

                    summaryModel.isSyncing = true
                    notifyItemChanged(adapterPosition)


                    val rotate = RotateAnimation(
                        0F, 359F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )

                    rotate.duration = 2000
                    rotate.repeatCount = Animation.INFINITE
                    syncStatus.startAnimation(rotate)
                    syncStatus.isEnabled = false
                    onSyncTap.invoke(summaryModel, syncStatus)
                }
            } else {


                syncStatus.gone()
            }


        }

        fun setHaloVisible(visible: Boolean) {
            if (visible) {
                haloView.visibility = View.VISIBLE
            } else {
                haloView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only summary and adapter are kept. onClick forwards the summary to the adapter's private
     * onSummaryClick, which a nested class may reach.
     */
    class SummaryClickListener(
        private val summary: RideSummaryModel,
        viewHolder: RideSummaryViewHolder,
        private val adapter: RideHistoryAdapter,
        position: Int,
        holder: RideHistoryAdapter.RideSummaryViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            adapter.onSummaryClick(summary)
        }
    }
}
