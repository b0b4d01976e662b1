/*
 * Shows a detail screen for a connected bike, driven by two LiveData streams. Whenever the
 * activity-scoped BleViewModel reports a Connected state, the fragment asks its own
 * EBikeDetailViewModel to check the detail command for that connection's info. The detail state
 * that comes back switches the loading frame, retry action and scroll view. On success, it also
 * fills each information widget in the container. Both observers are tied to the view lifecycle,
 * so the binding is only touched while a view exists.
 */
package com.galbevel.hpb.home.bikedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentBikeDetailBinding
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.childViews
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationBattery
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationBracketSensor
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationDisplay
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationDriveUnit
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationOverview
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationRemote
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationTorlaNix
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationSmartGateway
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationSubBattery
import ebike.detail.support.EbikeDetailViewState
import app.model.ConnectionState
import state.RideControlState
import com.galbevel.hpb.shared.Resource
import java.util.concurrent.TimeoutException
import logging.Logger

class EbikeDetailFragment(private val viewModelFactory: ViewModelProvider.Factory) :
    Fragment() {
    /**
     * Shared with the activity and every other fragment that uses the same factory, so the
     * connection state seen here is the activity-wide one.
     */
    private val bleViewModel by activityViewModels<BleViewModel> { viewModelFactory }
    /**
     * Scoped to this fragment, so its detail state survives view recreation but not removal of the
     * fragment.
     */
    val ebikeDetailViewModel by viewModels<EBikeDetailViewModel> { viewModelFactory }

    private var viewBinding: FragmentBikeDetailBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, when
     * viewBinding is null.
     */
    val binding get() = checkNotNull(viewBinding)

    private fun onDetailViewStateChanged(state: Resource<EbikeDetailViewState>) {
        handleViewState(state)
    }

    private fun onTorlaNixStateChanged(state: Resource<RideControlState>){
        handleTorlaNixState(state)
    }

    /**
     * Only a Success carrying RideControlState.Connected leads to any action. Other cases are
     * logged or ignored, and the screen keeps showing its last detail state.
     */
    private fun handleTorlaNixState(state: Resource<RideControlState>){
        Logger.i("state coming")
        when (state.state) {
            ConnectionState.Error -> {
                Logger.i("TorlaNix disconnected with error $state")
            }
            ConnectionState.Success -> {
                state.data?.let { controlState ->
                    if(controlState is RideControlState.Connected){
                        Logger.i("TorlaNix connected")
                        // Each new Connected emission, including a re-delivery after the view is
                        // recreated, asks for the details again.
                        ebikeDetailViewModel.checkDetailExpectedCommand(controlState.info)
                    }else if(controlState is RideControlState.Disconnected){
                        Logger.i("TorlaNix disconnected")
                    }
                }

            }
            else -> {}
        }
    }

    private fun handleViewState(state: Resource<EbikeDetailViewState>) {
        Logger.i("detail view state coming")
        when (state.state) {
            // While loading, the retry button is disabled and the content is hidden, so stale
            // values are not visible during a request.
            ConnectionState.Loading -> {
                binding.loadingFrame.setStartLoading(true)
                binding.loadingFrame.setRetryAction(false) {

                }
                binding.scrollView.invisible()
            }

            ConnectionState.Success -> {
                binding.loadingFrame.setRetryAction(false) {

                }
                binding.loadingFrame.setStartLoading(false)
                binding.scrollView.visible()
                state.data?.let { viewState ->
                    bindViewState(viewState)
                }
            }

            ConnectionState.Error -> {
                binding.loadingFrame.setStartLoading(false)
                binding.scrollView.invisible()
                Logger.i("Get detail view state with error $state")
                // The message is compared with a simple class name. For example, the string
                // "TimeoutException" enables retry, while any other message or a null message
                // leaves retry disabled.
                state.message?.let { errorClass ->
                    when (errorClass) {
                        TimeoutException::class.java.simpleName -> {
                            binding.loadingFrame.setRetryAction(true) {
                                // At the moment of the tap, the retry reads the latest connection
                                // value instead of one captured earlier. If the link is no longer
                                // Connected, the tap does nothing.
                                bleViewModel.getConnectionState().value?.data?.let { state ->
                                    if (state is RideControlState.Connected) {
                                        ebikeDetailViewModel.checkDetailExpectedCommand(state.info)
                                    }
                                }
                            }
                        }

                        else -> {
                            binding.loadingFrame.setRetryAction(false) {

                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * The mapping is tag to block index to widget type. For example, a child tagged "7" looks up
     * informationBlockEbike[7] and, if that is non-empty, passes it to the battery widget.
     */
    private fun bindViewState(viewState: EbikeDetailViewState) {
        Logger.i("view state: $viewState")

        // A tag that is not an integer, or a widget whose class does not match its index, throws
        // here. The error is logged, and any children after it in the loop are left in their
        // previous state.
        try {
            for (child in binding.informationContainer.childViews) {
                // Each child's tag holds the index of its information block
                val blocktype = child.getTag().toString().toInt()
                val items = viewState.informationBlockEbike[blocktype]
                // Hiding rather than skipping ensures that a block present in an earlier state
                // disappears when the new state lacks it.
                if (items == null || items.size() == 0) {
                    child.gone()
                    continue
                }
                child.visible()

                // An index outside 0 to 9 leaves the child visible but without new data.
                when (blocktype) {
                    0 -> {
                        (child as EBikeDetailInformationOverview).setItem(items)
                    }

                    1 -> {
                        (child as EBikeDetailInformationTorlaNix).setItem(items)
                    }

                    2 -> {
                        (child as EBikeDetailInformationSmartGateway).setItem(items)
                    }

                    3 -> {
                        (child as EBikeDetailInformationRemote).setItem(items)
                    }

                    4 -> {
                        (child as EBikeDetailInformationRemote).setItem(items)
                    }

                    5 -> {
                        (child as EBikeDetailInformationDisplay).setItem(items)
                    }

                    6 -> {
                        (child as EBikeDetailInformationDriveUnit).setItem(items)
                    }

                    7 -> {
                        (child as EBikeDetailInformationBattery).setItem(items)
                    }

                    8 -> {
                        (child as EBikeDetailInformationSubBattery).setItem(items)
                    }

                    9 -> {
                        (child as EBikeDetailInformationBracketSensor).setItem(items)
                    }

                }

            }
        } catch (e: Throwable) {
            Logger.e(e)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentBikeDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the addObserver call in onViewCreated, so the view model follows this
        // fragment's lifecycle only while a view exists.
        lifecycle.removeObserver(bleViewModel)
        // Releases the view hierarchy. Any later read of binding throws until onCreateView runs
        // again.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(bleViewModel)

        // Resets the loading indicator before any state arrives, so the frame does not start out
        // spinning.
        binding.loadingFrame.setStartLoading(false)

        // The connection observer is registered before the detail observer. Both stop
        // automatically when the view is destroyed, which keeps the callbacks from touching a null
        // binding.
        bleViewModel.getConnectionState().observe(viewLifecycleOwner, this::onTorlaNixStateChanged)

        ebikeDetailViewModel.getBikeDetailState().observe(viewLifecycleOwner, this::onDetailViewStateChanged)
    }

}
