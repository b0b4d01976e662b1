/*
 * Decides on entry whether to stay or hand off to onboarding, then binds a layout and observes
 * connection and battery LiveData from an activity-scoped BleViewModel. Connection updates switch
 * between a connected layout (bike card, battery ring) and a disconnected one (avatar, disconnect
 * card). A Connected state also starts a bike-information lookup by frame number and a periodic
 * battery poll. Battery results animate both the ring and the percentage text over 2000 ms. The
 * binding, the animator and both Rx disposables live only between onCreateView and onDestroyView,
 * so every view access must fall inside that window.
 */
package com.galbevel.hpb.home

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.gid.OnboardingActivity
import com.galbevel.hpb.settings.AvatarViewDelegate
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import de.hdodenhof.circleimageview.CircleImageView
import data.AuthRepository
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.model.BatteryLevel
import app.model.ConnectionState
import state.RideControlState
import com.galbevel.hpb.shared.Resource
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.ui.binding.HomeFragmentBinding
import logging.Logger
import app.launcher.SignedInUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.amazonaws.mobile.client.AWSMobileClient
import android.text.Spannable

/**
 * Home screen showing the connection state, the battery level, the avatar and the navigation
 * cards.
 */
class HomeFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val preferenceStore: PreferenceStore,
    private val avatarDelegate: AvatarViewDelegate,
    private val bikeInformationRepository: BikeInformationRepository,
    private val launcherUseCase: SignedInUseCase,
    private val giantIdFlutterApi: GiantIdFlutterApi,
    private val auth: AuthRepository,
) : Fragment(), CoroutineScope {

    /**
     * Only one percentage animation exists at a time; each new battery reading cancels and
     * replaces it so two animators never write the text together.
     */
    private var animator: ValueAnimator? = null
    /**
     * Holds the periodic battery poll returned by the view model; replaced on every Connected
     * state and disposed in onDestroyView.
     */
    private var disposable: Disposable? = null
    private var bikeInfoDisposable: Disposable? = null
    /**
     * Non-null only from onCreateView until onDestroyView; read through requireBinding, which
     * throws outside that span.
     */
    private var binding: HomeFragmentBinding? = null

    /**
     * Scoped to the host activity, so this fragment reads the same connection and battery state
     * the activity and other fragments use.
     */
    private val viewModel by activityViewModels<BleViewModel> { viewModelFactory }
    /**
     * Backs this fragment's own CoroutineScope on the main dispatcher; cancelling it in
     * onDestroyView cancels anything launched on that scope.
     */
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    // host activity will provide viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When the use case returns false, onboarding is started and the activity finished, but
        // the binding is still inflated below so this method returns a view while the activity
        // closes.
        val isLauncher = launcherUseCase.invoke(Unit)
        // if not launcher then start OnboardingActivity
        if (!isLauncher) {
            startActivity(Intent(requireActivity(), OnboardingActivity::class.java))
            requireActivity().finish()
        }
        // Inflated without a parent; the root is handed back as the fragment's view.
        binding = HomeFragmentBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        coroutineContext.cancel()
        animator?.cancel()
        disposable?.dispose()
        bikeInfoDisposable?.dispose()
        // Cleared after the animator and subscriptions are stopped, so their callbacks do not
        // reach requireBinding once it is null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if this fragment is hosted by any activity other than MainActivity.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.supportActionBar?.title = ""

        requireBinding().ivAvatar.setOnClickListener {
            // Navigate to Settings if tap on avatar
            (requireActivity() as MainActivity).selectBottomNavItem(R.id.settings)
        }

        // LiveData delivers only once the view lifecycle is started, which is after this method
        // returns, so the default disconnected layout set at the end here is applied before the
        // latest stored connection state arrives.
        viewModel.getConnectionState().observe(
            viewLifecycleOwner,
        ) { state -> onConnectionState(state) }

        viewModel.batteryLevelLiveData
            .observe(viewLifecycleOwner, { resource -> onBatteryProgress(resource) })

        loadUserName()
        observeAvatar()
        // Cards must be set up before showConnectedState runs, since that method toggles cards[0]
        // and tints an icon inside cards[1].
        setupCards()
        styleProgressBar()

        // Show disconnection state as default
        showConnectedState(false)
    }

    private fun loadUserName() {
        // Fetches user data first, then reads the current user; when no user is returned the name
        // text keeps its layout value.
        viewLifecycleOwner.lifecycleScope.launch {
            auth.getUserData()
            val userProfile = auth.getCurrentUser()
            userProfile?.let {
                view?.findViewById<TextView>(AppR.id.tv_username)?.text =
                    "${it.firstName} ${it.lastName}"
            }
        }
    }

    private fun styleProgressBar() {
        val circularProgressBar = requireBinding().circularProgressBar
        // With a maximum of 100 the battery level maps straight onto the ring, e.g. level 40 fills
        // 40 percent of it.
        circularProgressBar.progressMax = 100f
        circularProgressBar.progressBarColorStart =
            ContextCompat.getColor(requireContext(), R.color.seafoam_blue)
        circularProgressBar.progressBarColorEnd =
            ContextCompat.getColor(requireContext(), R.color.seafoam_blue)
        circularProgressBar.progressBarColorDirection =
            CircularProgressBar.GradientDirection.TOP_TO_BOTTOM
        circularProgressBar.backgroundProgressBarColor =
            ContextCompat.getColor(requireContext(), R.color.neutral_shade_8)
        circularProgressBar.backgroundProgressBarColorDirection =
            CircularProgressBar.GradientDirection.TOP_TO_BOTTOM
        circularProgressBar.progressBarWidth =
            circularProgressBar.resources.getDimension(R.dimen.space_3)
        circularProgressBar.backgroundProgressBarWidth =
            circularProgressBar.resources.getDimension(R.dimen.space_3)
        circularProgressBar.roundBorder = true
        // The ring starts at angle 0 and fills clockwise.
        circularProgressBar.startAngle = 0f
        circularProgressBar.progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
    }

    private fun setupCards() {
        // Icon and label pairs in card order; entry i is applied to binding.cards[i], so the cards
        // container needs at least three children or the indexed get throws.
        val cards = listOf(
            R.drawable.ic_setup to R.string.home_card_setup,
            R.drawable.ic_bluetooth to R.string.home_card_connected_devices,
            R.drawable.ic_ride to R.string.home_card_ride,
        )
        cards.forEachIndexed { index, (icon, text) ->
            val card = requireBinding().cards[index]
            card.findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
            card.findViewById<TextView>(R.id.tv_text).text = getString(text)
        }

        // The first two cards navigate through nav-graph actions; the third switches tabs instead.
        requireBinding().cards[0].setOnClickListener {
            findNavController().navigate(AppR.id.navigateToSetup)
        }

        requireBinding().cards[1].setOnClickListener {
            findNavController().navigate(AppR.id.navigateToConnection)
        }
        requireBinding().cards[2].setOnClickListener {
            (requireActivity() as MainActivity).also { mainActivity ->
                val bottomNavigationView =
                    mainActivity.findViewById<BottomNavigationView>(AppR.id.bottom_nav)
                // Setting selectedItemId goes through the bottom navigation's own selection
                // handling, the same path a tab tap takes.
                bottomNavigationView.selectedItemId = R.id.ride
            }
        }

        // Runs asynchronously; the sync card appears later only if every condition holds.
        checkSyncAccountCard()

        ImageViewCompat.setImageTintList(
            requireBinding().cards[2].findViewById(R.id.iv_icon),
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)),
        )
    }

    /**
     * Starts from the ring's current progress, e.g. at 20 with a new level of 80 the text counts
     * 20 to 80 over 2000 ms.
     */
    private fun animateProgressTo(to: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(requireBinding().circularProgressBar.progress.toInt(), to)
        animator?.duration = 2000L
        animator?.addUpdateListener { updatePercentText(it) }
        animator?.start()
    }

    private fun updatePercentText(animator: ValueAnimator) {
        // The animated integer is formatted into the percent string, e.g. 57 becomes the localized
        // percent text for "57".
        val percentage =
            getString(R.string.android_percent_unit, animator.animatedValue.toString())
        val spannableString = SpannableString(percentage)

        // the % sign follows the digits

        val startIndex = animator.animatedValue.toString().length

        // From the end of the digits to the string end, text shrinks to 70 percent; for 57 the
        // span starts at index 2, for 100 at index 3.
        spannableString.setSpan(
            RelativeSizeSpan(.7f),
            startIndex,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        requireBinding().tvBatteryValue.text = spannableString
    }

    /**
     * Set when the fragment is created; only avatar timestamps later than this clear the image
     * Glide holds on the view.
     */
    private var avatarTimestamp = System.currentTimeMillis()
    private fun observeAvatar() {
        // Every emission reloads the avatar file, but only a newer timestamp first clears the
        // Glide request on the image view and advances the stored time.
        avatarDelegate.getUpdatedAt().observe(viewLifecycleOwner) {
            if (avatarTimestamp < it) {
                Logger.log("newer avatar available")
                Glide.with(requireContext()).clear(requireBinding().ivAvatar)
                avatarTimestamp = it
            }
            avatarDelegate.loadAvatarFile(requireBinding().ivAvatar)
        }
    }

    /**
     * Both branches log the same analytics event with visibility 1 or 0 on every call, so repeated
     * Connecting or Disconnected updates log repeatedly.
     */
    private fun showConnectedState(connected: Boolean) =
        if (connected) {
            // Show the home screen with bike info
            requireBinding().ivAvatarIndicator.invisible()
            requireBinding().ivAvatar.invisible()
            requireBinding().ebikeCard.root.visible()
            requireBinding().disconnectCard.root.invisible()
            requireBinding().batteryFrame.visible()
            requireBinding().cards[0].visible()
            // The bike icon in cards[1] is tinted white while connected and french_blue otherwise.
            ImageViewCompat.setImageTintList(
                requireBinding().cards[1].findViewById(R.id.iv_bike),
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)),
            )

            FirebaseAnalytics.getInstance(
                requireContext().applicationContext,
            ).logEvent(
                "home_connection_card_ui",
                bundleOf("visibility" to 1),
            )
        } else {
            // The first card uses gone here, freeing its space, while the other views use
            // invisible and keep theirs.
            requireBinding().cards[0].gone()
            requireBinding().ivAvatar.visible()
            requireBinding().ebikeCard.root.invisible()
            requireBinding().batteryFrame.invisible()
            requireBinding().disconnectCard.root.visible()
            requireBinding().ivAvatarIndicator.visible()

            ImageViewCompat.setImageTintList(
                requireBinding().cards[1].findViewById(R.id.iv_bike),
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.french_blue),
                ),
            )

            FirebaseAnalytics.getInstance(
                requireContext().applicationContext,
            ).logEvent(
                "home_connection_card_ui",
                bundleOf("visibility" to 0),
            )
        }

    private fun showBatteryProgress(resource: Resource<BatteryLevel>) {
        val circularProgressBar = requireBinding().circularProgressBar
        // Null data is ignored; the ring and the text both animate over the same 2000 ms.
        resource.data?.let { battery ->
            circularProgressBar.setProgressWithAnimation(battery.level.toFloat(), 2000L)
            animateProgressTo(battery.level)
        }
    }

    /**
     * Shows the sync account card when the user is signed in to the legacy account, no rid is
     * bound yet, the stored user id is not blank and the user is marked as existing.
     */
    private fun checkSyncAccountCard() {
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // Legacy sign-in state, read on the IO dispatcher
                val legacySignedIn = async {
                    withContext(Dispatchers.IO) {
                        AWSMobileClient.getInstance().isSignedIn
                    }
                }

                // Ask the Flutter side for the bound rid
                val boundRid = suspendCancellableCoroutine<String?> { continuation ->
                    giantIdFlutterApi.fetchBoundRid { result ->
                        continuation.resume(result) {
                            Logger.logError(it)
                        }
                    }
                }
                val isLegacySignedIn = legacySignedIn.await()
                // All four must hold, e.g. legacy signed in, no rid, a non-blank user sub and
                // is_existing stored as exactly "true"; any returned rid leaves the card in its
                // layout state.
                if (isLegacySignedIn && boundRid == null &&
                    !preferenceStore.userSub.isBlank() &&
                    preferenceStore.getValue("is_existing") == "true"
                ) {
                    // Looked up through the view each time; a null view skips showing and wiring
                    // the card.
                    view?.findViewById<MaterialCardView>(AppR.id.sync_account_card)?.visibility =
                        View.VISIBLE

                    view?.findViewById<MaterialCardView>(AppR.id.sync_account_card)
                        ?.setOnClickListener {
                            Logger.log("migration card clicking")
                            // Notifies the Flutter side with true and an empty callback, then
                            // navigates to migration without waiting.
                            giantIdFlutterApi.userTriggered(true) {}
                            findNavController().navigate(AppR.id.navigateToMigration)
                        }
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.logError(e)
        }
    }

    private fun requireBinding(): HomeFragmentBinding {
        // Throws a NullPointerException when called before onCreateView or after onDestroyView.
        return binding!!
    }

    private fun loadEbikeInformation(frameNumber: String) {

        Logger.log("frameNumber: $frameNumber")
        // The lookup is keyed by the stored user sub and the trimmed frame number.
        val bikeInfoSingle = bikeInformationRepository.getBikeInformation(
            preferenceStore.userSub,
            frameNumber.trim().toString(),
        )

        val disposable = bikeInfoSingle
            .doOnError {
                requireActivity().runOnUiThread {
                    showFrameNumber(frameNumber)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ebikeInfo ->
                    Logger.log("MyEbikeInfo from room db: $ebikeInfo")
                    // Loaded with the fragment as Glide's lifecycle owner, no disk caching, a 375
                    // px override and demo_bike as both placeholder and error image.
                    val bikeImage = Glide.with(this)
                        .load(ebikeInfo.imageURL)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(375)
                        .placeholder(R.drawable.demo_bike)
                        .error(R.drawable.demo_bike)
                    // When the image view is missing, return@subscribe skips setting the name too.
                    requireBinding().ebikeCard.root.findViewById<CircleImageView>(R.id.iv_card_avatar)
                        ?.let { view ->
                            bikeImage.into(view)
                        } ?: return@subscribe

                    requireBinding().ebikeCard.root.findViewById<TextView>(R.id.tv_card_ebike_name)
                        .also {
                            it?.text = ebikeInfo.displayName
                        }
                },
                {
                    // The name fallback was already applied by doOnError; this consumer only logs
                    // and records the failure.
                    Logger.logThrowable(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
            )
        // Disposed when a newer lookup starts and in onDestroyView; this local
        // shadows the battery disposable field.
        bikeInfoDisposable?.dispose()
        bikeInfoDisposable = disposable
    }

    private fun showFrameNumber(frameNumber: String) {
        // Does nothing when the card has no name view.
        requireBinding().ebikeCard.root.findViewById<TextView?>(R.id.tv_card_ebike_name)?.also {
            it.text = frameNumber
        }
    }

    private fun onBatteryProgress(resource: Resource<BatteryLevel>) {
        // Only Success readings update the ring; any other status keeps the last value shown.
        when (resource.status) {
            ConnectionState.Success -> showBatteryProgress(resource)
            else -> return
        }
    }

    private fun onConnectionState(resource: Resource<RideControlState>) {
        handleConnectionState(resource)
    }

    private fun handleConnectionState(resource: Resource<RideControlState>) {
        Logger.log("connection state coming")
        // Error shows the disconnected layout; any other status besides Success, and Success with
        // null data, change nothing.
        if (resource.status == ConnectionState.Error) {
            Logger.log("TorlaNix disconnected with error $resource")
            showConnectedState(false)
        } else if (resource.status == ConnectionState.Success) {
            resource.data?.let { state ->
                when (state) {
                    is RideControlState.Connecting -> {
                        Logger.log("TorlaNix connecting")
                        showConnectedState(false)
                    }

                    is RideControlState.Connected -> {
                        Logger.log("TorlaNix connected")
                        showConnectedState(true)
                        // Every Connected emission repeats the bike lookup and restarts the
                        // battery poll, disposing the previous one so only one poll runs.
                        loadEbikeInformation(state.frameNumber)

                        // watch battery info
                        disposable?.dispose()
                        disposable = viewModel.retrieveBatteryLevelPeriodically()
                    }

                    is RideControlState.Disconnected -> {
                        Logger.log("TorlaNix disconnected")
                        showConnectedState(false)
                    }

                    else -> showConnectedState(false)
                }
            }
        }
    }
}
