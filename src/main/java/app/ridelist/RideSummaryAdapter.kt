/*
 * Binds paged ride summaries to list rows, showing title, date, distance, riding time, average
 * speed, route image, a halo when connectionRatio is above zero, and a sync icon. onBindViewHolder
 * uses the ride file on disk and hpbSyncStatus to decide whether the sync icon shows, then
 * RideViewHolder.bind fills the views. A row tap calls onSummaryClick. A sync icon tap marks the
 * model as syncing, asks for a rebind and calls onSyncTap. DIFF_CALLBACK treats rows with the same
 * startedAt as the same ride. Units follow preferenceStore.isMetric.
 */
package app.ridelist

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.navigation.NavigationUtils
import app.ui.binding.RideHistoryListItemBinding
import com.bumptech.glide.Glide
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.domain.HpbSyncStatus
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.visible
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import logging.Logger
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import androidx.paging.PagedListAdapter
import androidx.core.util.PatternsCompat
import com.galbevel.hpb.shared.domain.PreferenceStore
import java.io.File

internal class RideSummaryAdapter(
    private val preferenceStore: PreferenceStore,
    private val measure: Measure,
    private val onSummaryClick: (RideSummaryModel) -> Unit,
    private val onSyncTap: (Int, RideSummaryModel, ImageView) -> Unit
) : PagedListAdapter<RideSummaryModel, RideSummaryAdapter.RideViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        // getItem gives null for paging placeholders that have not loaded yet; such rows are left
        // as they were.
        getItem(position)?.let { item ->
            try {
                // Set before bind, so a bind that throws part way leaves blanks and this ride's
                // click instead of the values of the ride the row showed before.
                holder.timeView.text = ""
                holder.speedView.text = ""
                holder.imageView.setImageDrawable(null)
                holder.setConnectedHaloVisible(item.connectionRatio > 0)
                holder.itemView.setOnClickListener { onSummaryClick(item) }

                // The ride file is "<userSub>-<startedAt>.ride" in the app's files directory; for
                // example, userSub "u1" and startedAt 1700 give "u1-1700.ride".
                val isRideFileExisted =
                    File(
                        holder.itemView.context.applicationContext.filesDir,
                        "${preferenceStore.userSub}-${item.startedAt}.ride"
                    ).exists()

                // This is an equality check against a single flag value, so when the file exists
                // any other status makes it true, DONE included; DONE is filtered out later, in
                // showSyncIcon.
                val isProtoSynced =
                    isRideFileExisted.and(item.hpbSyncStatus != HpbSyncStatus.SUMMARY_PROTO.flag)

                // A route image that is not a web URL (held inline) counts as needing sync unless
                // hpbSyncStatus equals the SUMMARY_IMAGE flag; a null routeImage gives false.
                val isSummaryImageSynced = item.routeImage?.let {
                    PatternsCompat.WEB_URL.matcher(it).matches().not()
                        .and(item.hpbSyncStatus != HpbSyncStatus.SUMMARY_IMAGE.flag)
                } ?: false

                // Example: the ride file exists and the status is neither SUMMARY_PROTO nor DONE,
                // so the icon shows; with status DONE it stays hidden whatever the other checks
                // say.
                val showSyncIcon = (isProtoSynced or isSummaryImageSynced) && item.hpbSyncStatus != HpbSyncStatus.DONE.flag

                Logger.log("is show sync icon: $showSyncIcon, ${item.startedAt}, ${item.serverId}")

                holder.bind(position, showSyncIcon, item)
            } catch (t: Throwable) {

                // Any exception from the file check, formatting or binding is logged and
                // swallowed, so one bad ride does not crash the list; the row keeps the blanks set
                // above.
                Logger.logError(t)
            }
        }
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RideHistoryListItemBinding.inflate(inflater, parent, false)
        return RideViewHolder(binding)
    }

    inner class RideViewHolder(binding: RideHistoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        internal val titleView: TextView = binding.rideTitle
        internal val distanceView: TextView = binding.tvDistanceValue
        internal val timeView: TextView = binding.rideTime
        internal val ridingTimeView: TextView = binding.tvRidingTimeValue
        internal val speedView: TextView = binding.tvSpeedValue
        internal val imageView: ShapeableImageView = binding.image
        private val syncIcon: ImageView = binding.ivSync
        internal val connectedHalo: ShapeableImageView = binding.connectedHalo

        /**
         * Each holder has one animation, which turns the sync icon about its centre once every 2
         * seconds and repeats until cancelled; it is reused across binds, so reset restarts it.
         */
        private val rotateAnimation =
            RotateAnimation(
                0f,
                359f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 2000
                repeatCount = RotateAnimation.INFINITE
            }

        fun bind(position: Int, showSyncIcon: Boolean, summaryModel: RideSummaryModel) {
            // The position is read at tap time. Marking the model syncing and requesting a rebind
            // lets the spinner branch below run for this row.
            syncIcon.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or the data is
                // changing; a tap at that moment does nothing.
                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                rotateAnimation.reset()
                // The flag is set on the model, not on the holder, so it survives view recycling,
                // and areContentsTheSame compares it so the rebind happens.
                summaryModel.isSyncing = true
                notifyItemChanged(currentPosition)
                onSyncTap(currentPosition, summaryModel, syncIcon)
            }

            // The icon is disabled while it spins, so a second tap cannot start another sync for
            // the same ride.
            if (summaryModel.isSyncing) {
                syncIcon.startAnimation(rotateAnimation)
                syncIcon.isEnabled = false
            } else {
                rotateAnimation.cancel()
                syncIcon.isEnabled = true
            }

            if (showSyncIcon) syncIcon.visible() else syncIcon.gone()

            titleView.text = summaryModel.title

            // String.format uses the default locale, so the decimal separator can be a comma.
            val distanceInString = String.format(
                "%.1f",
                if (!preferenceStore.isMetric) {
                    measure.kmToMiles(summaryModel.totalDistance.toDouble()).toFloat()
                } else summaryModel.totalDistance
            )

            SpannableString(
                itemView.context.getString(
                    if (!preferenceStore.isMetric) {
                        R.string.ride_unit_distance_imperial
                    } else {
                        R.string.ride_unit_distance_metric
                    },
                    distanceInString
                )
            ).apply {
                // Shrinks the last two characters of the formatted string to 60% size; a string
                // shorter than two characters would make setSpan throw, and the catch in
                // onBindViewHolder would log it.
                setSpan(RelativeSizeSpan(0.6f), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                distanceView.text = this
            }

            ridingTimeView.text =
                Duration.ofSeconds(summaryModel.totalTime).run {
                    // Example: totalTime 3725 gives "1h 2m", with the seconds dropped; 125 gives
                    // "2m 5s".
                    if (summaryModel.totalTime >= 3600) {
                        String.format(
                            "%dh %dm",
                            this.toHours(),
                            this.minusHours(this.toHours()).toMinutes()
                        )
                    } else {
                        String.format(
                            "%dm %ds",
                            this.toMinutes(),
                            this.minusMinutes(toMinutes()).seconds
                        )
                    }
                }

            // The date uses the ride's own time zone rather than the device's; ZoneId.of throws
            // for an unknown zone name, and onBindViewHolder's catch logs it.
            timeView.text = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(summaryModel.startedAt),
                ZoneId.of(summaryModel.timezoneName)
            )
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            // A null avgSpeed shows "-". Otherwise the speed is formatted like distance, but the
            // last four characters are shrunk to 60%.
            speedView.text = summaryModel.avgSpeed?.let { avgSpeed ->
                val avgSpeedInString = String.format(
                    "%.1f", if (!preferenceStore.isMetric) {
                        measure.kmhToMph(avgSpeed.toDouble()).toFloat()
                    } else avgSpeed
                )
                SpannableString(
                    itemView.context.getString(
                        if (!preferenceStore.isMetric) {
                            R.string.ride_unit_speed_imperial
                        } else {
                            R.string.ride_unit_speed_metric
                        },
                        avgSpeedInString
                    )
                ).apply {
                    setSpan(
                        RelativeSizeSpan(0.6f),
                        length - 4,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: "-"

            // Web URLs load through Glide. Anything else is decoded as base64, with the launcher
            // icon when decoding gives null. A null routeImage clears the view.
            if (summaryModel.routeImage != null) {
                if (PatternsCompat.WEB_URL.matcher(summaryModel.routeImage).matches()) {
                    // The launcher icon shows both while loading and on failure; override(375)
                    // limits the decoded size, and DiskCacheStrategy.ALL caches the fetched image
                    // on disk.
                    Glide.with(imageView.context)
                        .load(summaryModel.routeImage)
                        .placeholder(com.GiantGroup.app.TorlaNix2.R.mipmap.ic_launcher_foreground)
                        .error(com.GiantGroup.app.TorlaNix2.R.mipmap.ic_launcher_foreground)
                        .override(375)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                } else {
                    val bitmap =
                        summaryModel.routeImage?.let { with(NavigationUtils) { it.decodeBase64ToBitmap() } }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap)
                    } else {
                        imageView.setImageResource(com.GiantGroup.app.TorlaNix2.R.mipmap.ic_launcher_foreground)
                    }
                }
            } else {
                // Clearing the Glide request stops a load that a previous ride started from
                // landing in this recycled view.
                Glide.with(imageView.context).clear(imageView)
                imageView.setImageDrawable(null)
            }
        }

        fun setConnectedHaloVisible(visible: Boolean) {
            // INVISIBLE rather than GONE keeps the halo's space, so the row layout does not shift.
            connectedHalo.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        /**
         * Only the listed fields count as a content change, so a change only in distance, time or
         * speed does not redraw a row that is already shown.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RideSummaryModel>() {
            override fun areItemsTheSame(
                oldItem: RideSummaryModel,
                newItem: RideSummaryModel
            ): Boolean {
                return (oldItem.startedAt == newItem.startedAt)
            }

            override fun areContentsTheSame(
                oldItem: RideSummaryModel,
                newItem: RideSummaryModel
            ): Boolean {
                return (
                    oldItem.syncStatus == newItem.syncStatus &&
                        oldItem.isSyncing == newItem.isSyncing &&
                        oldItem.hpbSyncStatus == newItem.hpbSyncStatus &&
                        oldItem.title == newItem.title &&
                        oldItem.description == newItem.description &&
                        oldItem.routeImage == newItem.routeImage
                    )
            }
        }
    }
}
