/*
 * Shows the account settings screen: a profile card with name, email and login-provider icon, a
 * list of cards that navigate elsewhere or log out, and a tappable avatar that can be replaced.
 * Tapping the avatar checks camera and storage permissions, then offers camera or gallery. The
 * chosen image goes through onActivityResult, is copied or compressed into photoFile, and is
 * uploaded under a key built from the user's sub. Transfer states come back through
 * TransferProgressListener into the uploadEvents LiveData, and a COMPLETED state refreshes both
 * avatar views. All coroutines share one SupervisorJob on the main dispatcher, and onDestroyView
 * cancels its children.
 */
package com.galbevel.hpb.settings

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import pub.devrel.easypermissions.EasyPermissions as c
import pub.devrel.easypermissions.PermissionRequest as d
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.gid.OnboardingActivity
import com.galbevel.hpb.api.R
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.galbevel.hpb.shared.FileCompressor
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.widget.cardfactory.SettingsMaterialCardList
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.openAppSystemSettings
import com.galbevel.hpb.shared.showSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import de.hdodenhof.circleimageview.CircleImageView
import app.account.events.AuthRepository
import app.settings.factory.ProfileCardPresenter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs its coroutines on the main thread under one SupervisorJob, so a failed child does not
 * cancel the others; onDestroyView cancels that job's children.
 */
class SettingsFragment(
    private val transferUtility: Lazy<TransferUtility>,
    private val cognitoRepository: AuthRepository,
    private val preferenceStore: PreferenceStore,
    private val awsMobileClient: AWSMobileClient,
    private val profileCardDelegate: ProfileCardPresenter
) : Fragment(), CoroutineScope, c.PermissionCallbacks {

    /**
     * Holds the camera target file and then the compressed file to upload. It is shared by
     * launchCamera, onActivityResult and observeUploadState, and is null whenever copying or
     * compression produced nothing, which suppresses the upload.
     */
    private var photoFile: File? = null
    /**
     * Created in onActivityCreated. While it is null, the safe call in onActivityResult yields
     * null, so photoFile is cleared and no upload happens.
     */
    private var fileCompressor: FileCompressor? = null

    /**
     * job is never cancelled itself, only its children, so launches after the view is recreated
     * still run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to c with this fragment, which implements the callbacks below.
        c.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty: after a grant the user has to tap the avatar again to reach the image source
     * chooser.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Request code 3 is shared by the camera and storage requests, so either denial shows the same
     * camera rationale. view?.also skips the snackbar when the view is already gone, and its
     * action opens the app's system settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // 3: camera / storage permission request
        if (requestCode == 3) {
            view?.also {
                it.showSnackbar(
                    R.string.rationale_camera,
                    R.string.allow_after_deny
                ) { requireContext().openAppSystemSettings() }
            }
        }
    }

    /**
     * Uses request code 3, which onPermissionsDenied checks for; it sets a rationale text, unlike
     * the storage request.
     */
    private fun requestCameraPermission() {
        val builder =
            d.Builder(
                this,
                3,
                Manifest.permission.CAMERA
            )
                .setRationale(R.string.rationale_camera)
                .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)

        c.requestPermissions(builder.build())
    }

    private fun requestStoragePermission() {
        // Must pick the same permission as checkStoragePermission. Otherwise the check would keep
        // failing after a grant, and each avatar tap would request again instead of opening the
        // chooser.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val builder =
            d.Builder(
                this,
                3,
                *storagePermission
            )
                .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)

        c.requestPermissions(builder.build())
    }

    private val job = SupervisorJob()
    /**
     * The companion CoroutineExceptionHandler is passed as the key, so the coroutine machinery
     * finds this element as the handler. Only fetchUserAttributes installs it.
     */
    private val exceptionHandler = CoroutineExceptionLoggable(CoroutineExceptionHandler)

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The second-resolution timestamp keeps names apart between shots, and createTempFile adds
        // its own random digits to the prefix, so two calls in the same second still get distinct
        // files.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // getExternalFilesDir can return null; createTempFile then falls back to the system's
        // default temporary directory.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )
    }

    private fun pickImageFromGallery() {
        val openGalleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        openGalleryIntent.type = "image/*"

        // Request code 2 routes the result to the gallery branch of onActivityResult.
        val chooserIntent =
            Intent.createChooser(openGalleryIntent, getString(R.string.global_photo_library)).addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        try {
            startActivityForResult(chooserIntent, 2)
        } catch (e: ActivityNotFoundException) {
            timber.log.Timber.e(e)
        }
    }

    private fun launchCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                timber.log.Timber.e(ex)
                null
            }
            photoFile?.also {
                // getUriForFile throws IllegalArgumentException if no FileProvider with this
                // authority is configured for the file's directory.
                val photoURI: Uri =
                    FileProvider.getUriForFile(
                        requireContext(),
                        "com.GiantGroup.app.TorlaNix2.provider",
                        it
                    )
                // Stored in the field because a capture with EXTRA_OUTPUT writes to the given URI,
                // and the result for request code 1 is read back from photoFile, not from the
                // returned Intent.
                this@SettingsFragment.photoFile = it
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                try {
                    startActivityForResult(takePictureIntent, 1)
                } catch (e: ActivityNotFoundException) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result, including a cancelled camera or picker, only logs. photoFile then
        // keeps whatever it held.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo taken with the camera
                1 -> {
                    // Compress photo file
                    try {
                        // Replaces the raw capture with the compressor's output. If compression
                        // throws, photoFile still points at the uncompressed capture, and that
                        // file is uploaded.
                        photoFile = fileCompressor?.compressToFile(photoFile)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    photoFile?.also {
                        uploadAvatar(it)
                        // Each upload adds another observer to uploadEvents for the view's
                        // lifecycle.
                        observeUploadState()
                    }
                }

                // Image picked from the gallery
                2 -> {
                    if (data == null) {
                        return
                    }

                    val contentUri = data.data
                    contentUri?.also { uri ->
                        photoFile = null
                        val path: String? = copyUriToFile(uri)

                        path?.also { pathIt ->
                            val imageFile = File(pathIt)
                            try {
                                // On any Throwable the field stays null from the reset above, so a
                                // failed compression skips the upload.
                                photoFile = fileCompressor?.compressToFile(imageFile)
                            } catch (e: Throwable) {
                                timber.log.Timber.e(e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        photoFile?.also {
                            uploadAvatar(it)
                            observeUploadState()
                        }
                    }
                }

                else -> {
                }
            }
        } else {
            timber.log.Timber.d("result code != RESULT_OK")
        }
    }

    /**
     * Copies the content behind a picked URI into the app's private data directory and returns the
     * new path, or null when the URI is null, the stream can't be opened, or an IOException
     * occurs.
     */
    private fun copyUriToFile(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val contentResolver = requireContext().contentResolver
        contentResolver?.also { resolver ->
            val filePath =
                (requireContext().applicationInfo.dataDir.toString() + File.separator
                        + System.currentTimeMillis())
            val file = File(filePath)
            try {
                val inputStream = resolver.openInputStream(uri) ?: return null
                inputStream.use {
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        // read returns -1 at end of stream, which ends the loop, and only the len
                        // bytes actually read are written from the 1 KB buffer.
                        while (inputStream.read(buffer).also { len = it } > 0) outputStream.write(
                            buffer,
                            0,
                            len
                        )
                    }
                }
            } catch (ignore: IOException) {
                // Removes the partly written copy so a failed read leaves no truncated file
                // behind.
                file.delete()
                return null
            }
            return file.absolutePath
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when there is no container.
        return container?.inflate(AppR.layout.fragment_settings)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels running launches such as fetchUserAttributes. withContext resumes with a
        // cancellation, so requireView is not reached after the view is gone.
        coroutineContext.cancelChildren()
    }

    /**
     * Stateless, so one shared instance can serve as the dismiss handler for every dialog.
     */
    object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private fun checkCameraPermission(): Boolean {
        return c.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
    }

    private fun checkStoragePermission(): Boolean {
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return c.hasPermissions(
            requireContext(),
            *storagePermission
        )
    }

    /**
     * Binds the settings cards by child position 0 to 5: profile, change password, app service,
     * permissions, language and logout. Reordering the children of the cards layout changes which
     * action each card runs. The version label is appended after these bindings, as the last
     * child, so it does not shift those indices.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Icon of the identity provider used to log in
        val identityProvider = when (preferenceStore.identityProvider) {
            "Facebook" -> {
                AppR.drawable.facebook
            }
            "Google" -> AppR.drawable.google
            else -> R.drawable.ic_email_48
        }
        requireView().findViewById<ImageView>(AppR.id.iv_identity).setImageResource(
            identityProvider
        )

        // Must be set before any activity result arrives. onActivityResult uses it and treats null
        // as nothing to upload.
        fileCompressor = FileCompressor(requireContext())

        loadProfileAvatar()

        fetchUserAttributes()

        val profileCardView: View = requireView().findViewById<View>(AppR.id.profile_card)
        profileCardDelegate.setupProfileCard(profileCardView)

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(0).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(AppR.id.action_to_profile)
        }

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(1).setOnClickListener {
            launch {
                // When federated onboarding is completed, a notice that the password can't be
                // changed appears instead of the change-password screen.
                if (preferenceStore.isFederatedOnboardingCompleted) {
                    showPasswordChangeNotice()
                } else {
                    NavHostFragment.findNavController(this@SettingsFragment).navigate(AppR.id.action_to_change_password)
                }
            }
        }

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(2).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(AppR.id.action_to_app_service)
        }

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(3).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(AppR.id.action_to_app_permissions)
        }

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(4).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(AppR.id.action_to_app_language)
        }

        requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards).getChildAt(5).setOnClickListener {
            showLogoutConfirmDialog()
        }

        val ivAvatar =
            requireView().findViewById<CircleImageView>(AppR.id.iv_avatar)
        // Missing permissions are requested one at a time under code 3. The chooser opens only on
        // a later tap once both are granted.
        ivAvatar.setOnClickListener {
            // Missing permissions are requested one at a time under code 3; the
            // chooser opens only on a later tap once both are granted.
            if (!checkCameraPermission()) {
                requestCameraPermission()
            } else if (!checkStoragePermission()) {
                requestStoragePermission()
            } else {
                showImageSourceChooser()
            }
        }

        addAppVersionView()


        // The toolbar title stays empty until the get-started flag is set, and the settings title
        // is shown after that.
        if (!preferenceStore.isGetStartedPressed) {
            timber.log.Timber.d("not yet clicked")
            (requireActivity() as MainActivity).supportActionBar?.setTitle("")

        } else {

            timber.log.Timber.d("clicked")
            (requireActivity() as MainActivity).supportActionBar?.setTitle("${getString(R.string.toolbar_setting)}")

        }
    }

    /**
     * The negative button performs the logout and the positive button cancels, so the cancel label
     * sits in the positive position.
     */
    private fun showLogoutConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
            .setTitle(getString(R.string.dialog_log_out_title))
            .setMessage(getString(R.string.dialog_log_out_confirm_message))
            .setCancelable(true)
            .setNegativeButton(
                getString(R.string.logout_uppercase)
            ) { dialog, _ ->
                dialog.dismiss()
                performSignOut()
            }
            .setPositiveButton(getString(R.string.global_cancel), CancelClickListener)
            .show()
    }

    private fun showPasswordChangeNotice() {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setMessage(getString(R.string.dialog_not_able_change_password_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.global_ok), OkClickListener)
            .show()
    }

    // Add version text into setting cards
    private fun addAppVersionView() {
        val appVersionLabel = TextView(requireContext()).apply {
            text = getString(R.string.android_settings_app_version, "1.8.1.1".take(5))
            textSize = 12f
            gravity = Gravity.CENTER
            val maxLen = resources.getDimensionPixelSize(R.dimen.space_8)
            setPadding(maxLen, maxLen, maxLen, maxLen)
            // A font that fails to load leaves the default typeface, and only the failure message,
            // if there is one, goes to the Crashlytics log.
            runCatching {
                typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
            }.onFailure {
                it.message?.also { msg ->
                    FirebaseCrashlytics.getInstance().log(msg)
                }
            }
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            val marginLen = resources.getDimensionPixelSize(R.dimen.space_10)
            setMargins(marginLen, marginLen, marginLen, marginLen)
        }

        appVersionLabel.layoutParams = layoutParams
        val materialCardLayout = requireView().findViewById<SettingsMaterialCardList>(AppR.id.cards)
        materialCardLayout.addView(appVersionLabel)
    }

    /**
     * startActivity and finish come before the reset. finish does not destroy the activity at
     * once, so requireContext still works for clearing Glide's memory cache afterwards.
     */
    private fun performSignOut() {
        AWSMobileClient.getInstance().signOut()
        startActivity(Intent(requireActivity(), OnboardingActivity::class.java))
        requireActivity().finish()
        // Clear settings variables
        preferenceStore.reset()

        Glide.get(requireContext()).clearMemory()
    }

    private fun showImageSourceChooser() {
        val options = arrayOf(
            getString(R.string.global_camera),
            getString(R.string.global_photo_library),
            getString(R.string.global_cancel)
        )
        AlertDialog.Builder(requireContext()).apply {
            // The tapped item is matched by its label text rather than its index. The third,
            // cancel item falls through to dismiss.
            setItems(options) { dialog, which ->
                when {
                    options[which] == getString(R.string.global_camera) -> {
                        launchCamera()
                    }

                    options[which] == getString(R.string.global_photo_library) -> {
                        pickImageFromGallery()
                    }

                    else -> {
                        dialog.dismiss()
                    }
                }
            }
            show()
        }
    }

    /**
     * Takes the display name from the stored first and last name. Only when that joined string is
     * blank, for example " " from two empty names, does it fetch the user attributes on the IO
     * dispatcher. A failed fetch logs and yields null, so the name becomes " ".
     */
    private fun fetchUserAttributes() {
        launch(exceptionHandler) {
            var data: Map<String, String>? = null
            val userDisplayName =
                (preferenceStore.firstName + " " + preferenceStore.lastName).takeIf {
                    it.isNotBlank()
                } ?: run {
                    data = withContext(Dispatchers.IO) {
                        runCatching {
                            awsMobileClient.getUserAttributes()
                        }.getOrElse {
                            timber.log.Timber.e(it)
                            null
                        }
                    }

                    (data?.get("given_name") ?: "") + " " + (data?.get("family_name") ?: "")
                }

            requireView().findViewById<View>(AppR.id.profile_card)
                .findViewById<TextView>(R.id.tv_card_username)?.text = userDisplayName
            requireView().findViewById<TextView>(AppR.id.tv_username).text = userDisplayName

            // The stored email wins when it is not blank. Otherwise the fetched "email" attribute
            // is used, and the field shows an empty string when neither exists.
            val email = preferenceStore.email?.takeIf { it.isNotBlank() } ?: data?.get("email")
            requireView().findViewById<TextView>(AppR.id.tv_log_in_email).text = email ?: ""
            timber.log.Timber.d("save to store" + data.toString())

            // data is null whenever the stored name was used, because the remote fetch is skipped
            // on that path.
            cognitoRepository.signIn2(data)
        }
    }

    private fun loadProfileAvatar() {
        val avatarView = requireView().findViewById<CircleImageView>(AppR.id.iv_avatar)
        profileCardDelegate.showAvatar(avatarView)
    }

    /**
     * Upload states are wrapped in Event so that, together with the hasBeenHandled check in
     * observeUploadState, each state is acted on when it arrives rather than again after
     * re-observation.
     */
    private val uploadEvents = MutableLiveData<Event<TransferState>>()
    fun getUploadEvents() = uploadEvents

    /**
     * Does nothing when photoFile is null. The observer is tied to viewLifecycleOwner and is
     * removed when the view is destroyed.
     */
    private fun observeUploadState() {
        photoFile?.also {
            getUploadEvents().observe(
                viewLifecycleOwner,
                Observer<Event<TransferState>> { event ->
                    if (!event.hasBeenHandled) {
                        // Every state, not only completion, is shown to the user as a toast with
                        // its enum name.
                        event.getContentIfNotHandled()?.also { transferState ->
                            Toast.makeText(
                                requireContext(),
                                transferState.name,
                                Toast.LENGTH_SHORT
                            ).show()

                            when (transferState) {
                                TransferState.COMPLETED -> {
                                    requireActivity().runOnUiThread {
                                        // Sets the stored avatar signature key to the current time
                                        // before both avatar views are reloaded through
                                        // showAvatar.
                                        preferenceStore.avatarSignatureKey =
                                            System.currentTimeMillis().toString()

                                        Toast.makeText(
                                            requireContext(),
                                            getString(R.string.bike_update_successful),
                                            Toast.LENGTH_SHORT
                                        ).show()

                                        val avatarView =
                                            requireView().findViewById<CircleImageView>(AppR.id.iv_avatar)
                                        profileCardDelegate.showAvatar(avatarView)

                                        val avatarViewCard: ImageView =
                                            requireView().findViewById<View>(AppR.id.profile_card)
                                                .findViewById(R.id.iv_card_avatar)

                                        profileCardDelegate.showAvatar(avatarViewCard)
                                    }
                                }

                                else -> {
                                    // States other than COMPLETED are only logged, and the logged
                                    // text is always IN_PROGRESS whatever the actual state.
                                    timber.log.Timber.d(TransferState.IN_PROGRESS.name)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Every upload of a user goes to the same key, avatar/avatar-<userSub>.jpeg, so a new avatar
     * replaces the stored object. Calling get on the dagger Lazy inside the IO context creates the
     * TransferUtility on first use there.
     */
    private fun uploadAvatar(photoFile: File) {
        launch {
            withContext(Dispatchers.IO) {
                transferUtility.get().upload(
                    "avatar/avatar-${preferenceStore.userSub}.jpeg",
                    photoFile
                ).setTransferListener(this@SettingsFragment.TransferProgressListener())
            }
        }
    }

    /**
     * Declared inner so its callbacks can reach this fragment's uploadEvents.
     */
    inner class TransferProgressListener : TransferListener {

        /**
         * Errors are only logged, and nothing is posted to uploadEvents from here.
         */
        override fun onError(id: Int, e: java.lang.Exception) {
            timber.log.Timber.e(e)
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            timber.log.Timber.d("S3 uploading: id:$id, bytesCurrent:$bytesCurrent, bytesTotal:$bytesTotal")
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            // postValue can be called from any thread. Several states posted before the main
            // thread runs deliver only the latest one to the observer.
            getUploadEvents().postValue(Event.success(state))
        }
    }

    /**
     * Used as the exception handler for fetchUserAttributes. Handling only logs the exception at
     * debug level, and the failed coroutine stays failed.
     */
    class CoroutineExceptionLoggable(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            timber.log.Timber.d("Caught original $exception")
        }
    }
}
