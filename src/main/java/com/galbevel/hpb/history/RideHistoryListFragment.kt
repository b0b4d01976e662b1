/*
 * Fragment that lists ride summaries from an activity-scoped RideViewModel and tracks WorkManager
 * upload jobs for those rides. onViewCreated must run first: it creates the view model, builds the
 * adapter, attaches observers to the view lifecycle and then requests the list. The list observer
 * moves the screen between loading, list, empty and error states. Upload jobs come from two
 * places: work ids passed in the activity intent, and jobs started by a row's sync button.
 * Pull-to-refresh starts a two-second timer whose end stops the refresh spinner.
 */
package com.galbevel.hpb.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.ride.RideViewModel
import com.galbevel.hpb.ride.UploadRideWorker
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.showSnackbar
import com.galbevel.hpb.shared.visible
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.RideHistoryListBinding
import app.dao.field.AbstractFactory
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import app.ridelist.RideSummaryAdapter
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

class RideHistoryListFragment (
    private val workManager: WorkManager,
    private val preferenceStore: PreferenceStore,
    private val measure: Measure,
    private val abstractFactory: AbstractFactory,
    private val analytics: FirebaseAnalytics
) : Fragment() {

    private var _binding: RideHistoryListBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    /**
     * The last observed work ids, so a repeated observeUploadWork call does not add a second
     * observer for the same job.
     */
    private var giantUploadWorkId: UUID? = null
    private var stravaUploadWorkId: UUID? = null
    private var adapter: RideSummaryAdapter? = null

    /**
     * Runs for 2000 ms, ticking every 1000 ms; it is registered as a lifecycle observer in
     * initSwipeToRefresh.
     */
    private val refreshTimer = CountDownTimer(2 * 1000L, 1000L)
    /**
     * Set in onViewCreated; onDestroyView reads it, so it throws if the view was destroyed before
     * onViewCreated assigned it.
     */
    lateinit var viewModel: RideViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RideHistoryListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.info("onDestroyView")
        // Undoes the addObserver call in initSwipeToRefresh.
        viewLifecycleOwner.lifecycle.removeObserver(refreshTimer)
        viewModel.onPause(viewLifecycleOwner)
        adapter = null
        // Must come before _binding is cleared on the next line, since binding throws once
        // _binding is null.
        binding.rvHistory.adapter = null
        _binding = null
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frameLayout.setStartLoading(false)
        // The scope is the activity, so every fragment of that activity gets the same
        // RideViewModel, and it outlives this view.
        viewModel = ViewModelProvider(
            requireActivity(),
            abstractFactory.create(requireActivity(), null)
        )[RideViewModel::class.java]
        // Runs before the observers so that the adapter exists when the first Success arrives.
        initAdapter()
        viewModel.summaryListFlow.observe(viewLifecycleOwner) {
            binding.apply {
                // Events already marked handled are ignored whatever their status.
                if (!it.hasBeenHandled)
                    when (it.status) {
                        ConnectionState.Loading -> {
                            Logger.info("LOADING")
                            frameLayout.setStartLoading(true)
                            frameLayout.setResultIndicator("")
                        }
                        ConnectionState.Success -> {
                            swipeContainer.isRefreshing = false
                            frameLayout.setStartLoading(false)
                            // Null data only stops the spinners. An empty list is mapped to null
                            // so the run branch shows the empty message: size 0 shows
                            // history_empty_message, size 3 is submitted to the adapter.
                            it.data?.let {list ->
                                Logger.info("paged list size: ${list.size}")
                                (if (list.isNotEmpty()) list else null)
                                    ?.let { data ->
                                        frameLayout.setResultIndicator("")
                                        swipeContainer.visible()
                                        // Skipped when the adapter is null.
                                        adapter?.submitList(data)
                                    } ?: run {
                                        swipeContainer.isRefreshing = false
                                        frameLayout.setResultIndicator(
                                            getString(R.string.history_empty_message)
                                        )
                                    }
                            }
                        }
                        else -> {
                            // Any status other than Loading or Success lands here: both spinners
                            // stop and no message is shown.
                            Logger.warn("ERROR")
                            frameLayout.setStartLoading(false)
                            frameLayout.setResultIndicator("")
                            swipeContainer.isRefreshing = false
                        }
                    }
            }
        }
        // The refresh spinner stops on every emission, even null or already-handled ones.
        viewModel.toastMessageFlow.observe(viewLifecycleOwner) { q ->
            binding.swipeContainer.isRefreshing = false
            Logger.warn("fetch summary error ${q?.getContent()}")
            // The MCU dialog opens only when the message equals the simple name
            // UnknownHostException or SocketTimeoutException, or the literal "Exception". The cast
            // requires the host activity to be MainActivity.
            if (q != null && !q.isHandled()) {
                // getContent above only logs; this call consumes the event so the dialog shows
                // once.
                val errorMsg = q.getContentIfNotHandled() as String?
                if (errorMsg != null && (
                        errorMsg == UnknownHostException::class.java.simpleName ||
                                errorMsg == SocketTimeoutException::class.java.simpleName ||
                                errorMsg == "Exception")
                ) {
                    (activity as MainActivity).showUnknownMcuDialog()
                }
            }
        }
        // The upload and swipe setup come before the fetch, so the Loading state set off by
        // fetchSummaryList reaches views that are already wired.
        observeUploadWork()
        initSwipeToRefresh()
        viewModel.fetchSummaryList()
    }

    /**
     * Only acts when the activity intent carries the giant work id extra. The Strava id is read
     * only inside that check.
     */
    fun observeUploadWork() {
        val intent = requireActivity().intent
        if (intent.hasExtra("key_giant_upload_work_id")) {
            val uploadWorkId = UUID.fromString(intent.getStringExtra("key_giant_upload_work_id"))
            val uploadWorkIdString = "$uploadWorkId"
            // Before the first observation the field is null and prints as "null", which never
            // matches a UUID string, so the first call always observes.
            if (uploadWorkIdString != "$giantUploadWorkId") {
                workManager
                    .getWorkInfoByIdLiveData(uploadWorkId)
                    .observe(viewLifecycleOwner) { arg ->
                        val message = when (arg.state.name) {
                            "RUNNING" -> getString(R.string.sync_ride_syncing)
                            "FAILED" -> getString(R.string.sync_ride_fail)
                            else -> getString(R.string.sync_ride_success)
                        }
                        // Each state change shows a toast. Any state other than RUNNING or FAILED,
                        // such as ENQUEUED or CANCELLED, shows the success text.
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        Logger.info("giant server upload status: ${arg.state.name}")
                    }
                giantUploadWorkId = uploadWorkId
            }

            val stravaUploadWorkIdString = intent.getStringExtra("key_strava_upload_work_id")
            val stravaUploadWorkId = UUID.fromString(stravaUploadWorkIdString)
            val strUploadWorkId = "${this@RideHistoryListFragment.stravaUploadWorkId}"
            // Same string comparison as the giant id: a null field always differs.
            if (strUploadWorkId != "${stravaUploadWorkId}") {
                workManager
                    .getWorkInfoByIdLiveData(stravaUploadWorkId)
                    .observe(viewLifecycleOwner) { onUploadStatus(it) }
                this@RideHistoryListFragment.stravaUploadWorkId = stravaUploadWorkId
            }
            // Removing this extra makes later calls skip both blocks, even though the Strava extra
            // stays in the intent.
            intent.removeExtra("key_giant_upload_work_id")
        }
    }

    companion object {
        /**
         * These are extensions with the fragment as receiver, so they can reach its private
         * members. The spinner stays on until the timer finishes after two seconds, or until a
         * list or toast emission clears it.
         */
        private fun RideHistoryListFragment.onRefresh() {
            Logger.info("refresh")
            viewModel.onItemEndLoaded()
            refreshTimer.start()
        }

        /**
         * If the Boolean under output key "0" is true, the upload is treated as a success: the
         * ride is marked STRAVA and a fixed message is shown. Otherwise the String under "0" is
         * shown, and no snackbar appears when that String is absent.
         */
        private fun RideHistoryListFragment.onUploadStatus(arg: WorkInfo) {
            val data = arg.outputData
            Logger.info("strava upload status: ${arg.state.name}")
            val message: String? =
                if (data.getBoolean("0", false)) {
                    val summaryKey = data.getLong("key_summary_key", 0)
                    // A key of 0 is the default returned when key_summary_key is missing, so no
                    // sync status update is made.
                    if (summaryKey != 0L) {
                        viewModel.updateSyncStatus(
                            summaryKey,
                            setOf(SyncStatus.STRAVA)
                        )
                    }
                    getString(R.string.ride_upload_strava)
                } else {
                    data.getString("0")
                }
            message?.run {
                showSnackbar(binding.rvHistory, this)
            }
        }
    }

    /**
     * The first lambda opens the ride summary, passing startedAt as the summary id. The second
     * lambda starts an upload job for the row whose sync button was tapped.
     */
    private fun initAdapter() {
        adapter = RideSummaryAdapter(
            preferenceStore,
            measure,
            { model: RideSummaryModel ->
                findNavController().navigate(
                    com.GiantGroup.app.TorlaNix2.R.id.navigateToRideSummary,
                    bundleOf("key_summary_id" to model.startedAt)
                )
            },
            { i: Int, summary: RideSummaryModel, button: ImageView ->
                analytics.logEvent("ride_data_sync_button_clicked", null)
                // Both input keys carry the same startedAt value.
                val data =
                    Data.Builder().apply {
                        arrayOf(
                            "key_summary_id" to summary.startedAt,
                            "key_summary_key" to summary.startedAt
                        ).forEach { (s, value) ->
                            put(s, value)
                        }
                    }.build()
                val workRequest =
                    OneTimeWorkRequest
                        .Builder(UploadRideWorker::class.java)
                        .setInputData(data)
                        .build()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.sync_ride_syncing),
                    Toast.LENGTH_SHORT
                ).show()
                // The observer is attached before enqueue and is bound to the view lifecycle, so
                // it stops when the view is destroyed.
                workManager
                    .getWorkInfoByIdLiveData(workRequest.id)
                    .observe(viewLifecycleOwner) { info: WorkInfo ->
                        Logger.info("upload status: ${info.state.name}, outputData: ${info.outputData}")
                        // RUNNING only sets the flag and does not redraw the row. Every other
                        // state clears the flag, re-enables the button and redraws position i, the
                        // position recorded when the button was tapped.
                        if (info.state.name == "RUNNING") {
                            summary.isSyncing = true
                        } else {
                            summary.isSyncing = false
                            button.isEnabled = true
                            adapter?.notifyItemChanged(i)
                        }
                    }
                workManager.enqueue(workRequest)
            }
        )
        binding.rvHistory.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Qualified with the fragment, because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@RideHistoryListFragment.adapter
        }
    }

    private fun initSwipeToRefresh() {
        binding.swipeContainer.isRefreshing = false
        // When the timer finishes, the refresh spinner stops.
        refreshTimer.setFinishListener {
            binding.swipeContainer.isRefreshing = false
        }
        // Removed again in onDestroyView, so each view instance registers the timer once.
        viewLifecycleOwner.lifecycle.addObserver(refreshTimer)
        binding.swipeContainer.setOnRefreshListener { onRefresh() }
    }
}
