/*
 * Shared top-level extension and helper functions, compiled with other files into one Java facade
 * class named ExtensionKt. They cover screen-geometry scaling, ride-data unit labels, input
 * validation, settings and status-bar helpers, coroutine retry and parallel helpers, and small
 * adapter and paging builders. Most functions are stateless and independent. A few build on each
 * other here: the flag OR `with` drives the status-bar change, `isEqualOrBiggerThan` gates
 * password checks, `input` feeds `matchPassword`, and `inflate` creates the RecyclerView holders.
 */
@file:JvmMultifileClass
@file:JvmName("ExtensionKt")

package com.galbevel.hpb.shared

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayCloudAvailable
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayLatest
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable
import com.galbevel.hpb.shared.widget.TextWatcherSon
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import java.io.IOException
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.PatternsCompat
import androidx.fragment.app.FragmentActivity


/**
 * Builds an android.resource URI from the package, type and entry names of the resource, so a
 * drawable can be passed wherever a Uri is expected.
 */
fun getUriFromDrawableResId(context: Context, drawableResId: Int): Uri {
    return Uri.parse(
        StringBuilder().append(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .append("://")
            .append(context.resources.getResourcePackageName(drawableResId))
            .append('/')
            .append(context.resources.getResourceTypeName(drawableResId))
            .append('/')
            .append(context.resources.getResourceEntryName(drawableResId))
            .toString()
    )
}

/**
 * Scales a rectangle given in a 1280 by 720 reference space to pixels. Width scales by screen
 * width over 1280, so a width of 640 on a 1080-pixel screen gives 540. Height scales by the
 * visible height below the frame top, times 202/640, over 720.
 */
fun Window.calculateFrameWidthHeight(rect: RectF): Pair<Int, Int> {
    val offset = Rect()
    // Only offset.top is used, so the height scale excludes the area above the visible window
    // frame.
    decorView.getWindowVisibleDisplayFrame(offset)
    return (rect.width() * (context.resources.displayMetrics.widthPixels / 1280F)).toInt() to
            (rect.height() / 720F * (202F / 640 * (context.resources.displayMetrics.heightPixels - offset.top))).toInt()
}

/**
 * Applies the same scale factors as calculateFrameWidthHeight to the rectangle's top-left corner,
 * so the size and position computed by the two functions stay consistent.
 */
fun Window.calculateFrameCoordinator(rect: RectF): PointF {
    val frameOffset = Rect()
    decorView.getWindowVisibleDisplayFrame(frameOffset)

    return PointF(
        rect.left / 1280F * context.resources.displayMetrics.widthPixels,
        rect.top * (202F / 640 * (context.resources.displayMetrics.heightPixels - frameOffset.top) / 720F)
    )
}

/**
 * Determine the data field unit of measurement
 */
fun Context.determineDataFieldUnitOfMeasure(
    type: Int,
    isShowHourly: Boolean? = false,
    isMetric: Boolean
) = kotlin.run {
    // Type codes map to unit strings: 0 gives an empty label, and codes outside the listed ones
    // (for example 9, 10 or 12) give "-". Codes 8 and 11 share the remaining-range units, and 4
    // and 13 share the speed units.
    return@run when (type) {
        0 -> ""
        1 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_elevation_unit_imperial
            } else {
                R.string.ride_data_fields_elevation_unit_metric
            }

            getString(unitOfMeasure)
        }
        2 -> {
            // isShowHourly is nullable on purpose, and null selects the full riding-time unit
            // rather than hourly or minute.
            when (isShowHourly) {
                null -> getString(R.string.ride_data_fields_riding_time_unit_full)
                true -> getString(R.string.ride_data_fields_riding_time_unit_hourly)
                false -> getString(R.string.ride_data_fields_riding_time_unit_minute)
            }
        }
        3 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_riding_distance_unit_imperial
            } else {
                R.string.ride_data_fields_riding_distance_unit_metric
            }

            getString(unitOfMeasure)
        }
        4 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_speed_unit_imperial
            } else {
                R.string.ride_data_fields_speed_unit_metric
            }

            getString(unitOfMeasure)
        }
        5 -> getString(R.string.ride_data_fields_power_unit)
        6 -> getString(R.string.ride_data_fields_cadence_unit)
        7 -> getString(R.string.ride_data_fields_battery_unit)
        8 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_remaining_range_unit_imperial
            } else {
                R.string.ride_data_fields_remaining_range_unit_metric
            }

            getString(unitOfMeasure)
        }
        11 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_remaining_range_unit_imperial
            } else {
                R.string.ride_data_fields_remaining_range_unit_metric
            }

            getString(unitOfMeasure)
        }
        13 -> {
            val unitOfMeasure = if (!isMetric) {
                R.string.ride_data_fields_speed_unit_imperial
            } else {
                R.string.ride_data_fields_speed_unit_metric
            }

            getString(unitOfMeasure)
        }
        else -> "-"
    }.toString()
}

/**
 * From API 24 the first entry of the locale list is the primary locale; older versions only expose
 * the single deprecated locale field.
 */
fun Context.locale(): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) applicationContext.resources.configuration.locales[0] else applicationContext.resources.configuration.locale

/**
 * Only the two smart gateway subtypes carry remote device items; any other subtype throws.
 * Checking isForSmartGateway first guarantees no throw, because it tests the same two subtypes.
 */
fun UpgradeTargetDetail.removeDevices(): List<SmartGatewayRemoteDeviceCloudAvailable> =
    when (this) {
        is SmartGatewayCloudAvailable -> remoteDeviceUpgradeItems
        is SmartGatewayLatest -> remoteDeviceUpgradeItems
        else -> throw IllegalArgumentException("Unknown SG upgrade target")
    }

/**
 * FLAG_ACTIVITY_NEW_TASK is needed so this also works when the receiver is not an Activity
 * context, such as the application context.
 */
fun Context.openAppSystemSettings() {
    startActivity(Intent().apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    })
}

fun String.isValidEmail(): Boolean = PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Bitwise OR, used to add a flag to an existing flag set without clearing others.
 */
infix fun Int.with(num: Int): Int = this or num

/**
 * matches() tests the whole string, so it must be "+8869" followed by exactly eight digits,
 * thirteen characters in all.
 */
fun String.isAWSValidPhone() =
    Pattern.compile("\\+(8869)[\\d]{8}").matcher(this).matches()

/**
 * "(09)+" accepts one or more repeated "09" groups followed by exactly eight digits, so the
 * shortest match is ten characters.
 */
fun String.isValidTWPhone() =
    Pattern.compile("(09)+[\\d]{8}").matcher(this).matches()

/**
 * Accepts one or more letters, digits, colons, hyphens or underscores; an empty string fails.
 */
fun String.isValidThingGroupName() =
    Pattern.compile("^[:\\-_a-zA-Z0-9]+$").matcher(this).matches()

/**
 * The length check runs before the regex. The lookaheads require at least one digit, one uppercase
 * and one lowercase letter, and whitespace is rejected separately. For example, "Abcdefg1" passes,
 * while "Abcd efg1" fails on the space.
 */
fun String.isValidPassword(): Boolean = when {
    this.length isEqualOrBiggerThan 8 -> Pattern.compile("(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z]).{8,}\$").matcher(this)
        .matches() && !this.any { it.isWhitespace() }
    else -> false
}

/**
 * Returns the per-user folder path under internal files with a trailing slash. An empty sub throws
 * instead of falling back to the files root.
 */
fun Context.localRideDataFolder(sub: String) = when {
    sub.isNotEmpty() -> "${this.filesDir.absolutePath}/$sub/"
    else -> throw IllegalArgumentException("user sub is empty.")
}

@SuppressLint("InlinedApi")
fun AppCompatActivity.makeStatusBarLightMarshmallowAbove() {
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions are left
    // unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val flags = window.decorView.systemUiVisibility
        // ORing keeps the flags already set and adds dark status-bar icons, which the white bar
        // colour on the next line relies on for contrast.
        window.decorView.systemUiVisibility = flags with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
    }
}

/**
 * Tries [block] up to five times with a 3-second timeout each, then makes a final call with attempt 0.
 */
suspend fun <T> retry(block: suspend (attempt: Int) -> T): T {
    // Each of attempts 1 to 5 is capped at 3 seconds. Only timeouts are swallowed; any other
    // exception from block propagates immediately.
    for (i in 1..5) {
        try {
            return withTimeout(3_000) {
                block(i)
            }
        } catch (e: TimeoutCancellationException) {
            // retry
        }
    }
    // This final call has no timeout, so after about 15 seconds of timeouts it can wait
    // indefinitely.
    return block(0)
}

/**
 * Retries [block] on [IOException] with an exponentially growing delay, then makes one last attempt.
 */
suspend fun <T> retryIO(
    maxRetries: Int = Int.MAX_VALUE,
    initialDelay: Long = 0,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T): T
{
    var currentDelay = initialDelay
    // With maxRetries of 1 or less, the loop does not run and only the final call happens.
    repeat(maxRetries - 1) {
        try {
            // A successful result returns at once; only IOException is logged and retried, and
            // other exceptions propagate.
            return block()
        } catch (e: IOException) {
            timber.log.Timber.e(e)
        }
        delay(currentDelay)
        // The delay grows geometrically, capped at maxDelay. Starting at 100 with factor 2 gives
        // 100, 200, 400, 800, 1000, 1000. A start of 0 stays 0.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}

infix fun Int.isEqualOrBiggerThan(other: Int): Boolean = this >= other
infix fun Long.isEqualOrBiggerThan(other: Long): Boolean = this >= other

fun View.showSnackbar(messageRes: Int, actionRes: Int, block: (View) -> Unit) {
    Snackbar.make(this, messageRes, Snackbar.LENGTH_LONG).apply {
        // The action label is resolved from a resource, and block receives the clicked view.
        setAction(this@showSnackbar.context.getString(actionRes)) { block.invoke(it) }
    }.show()
}

fun snackbar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

// ViewGroup

fun ViewGroup.inflate(layout: Int, attachToBoolean: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToBoolean)

// View

fun View.onClick(clickAction: () -> Unit) {
    // Wraps the no-argument action so callers need not accept the View parameter.
    setOnClickListener {
        clickAction.invoke()
    }
}

// LiveData

fun <X, Y> LiveData<X>.map(body: (X) -> Y): LiveData<Y> = Transformations.map(this) { body(it) }

// Float

fun Float.round(): Int? = if (this.isNaN()) null else this.roundToInt()

// TextInputEditText

fun TextInputEditText.matchPassword(password: String) =
    this.text.toString() == password && !(input().isBlank() || password.isBlank())

/**
 * Sets the field error to message whenever validator rejects the current text, and clears it with
 * null when it passes.
 */
fun TextInputEditText.validateOnTextChange(message: String, validator: (input: String) -> Boolean) {
    addTextChangedListener(object : TextWatcherSon() {
        override fun textChanged(editable: Editable) {
            val inputText = editable.toString()
            this@validateOnTextChange.setError(
                when {
                    validator(inputText) -> null
                    else -> message
                }
            )
        }
    })
}

/**
 * A null Editable becomes "", so callers always get a non-null string.
 */
fun TextInputEditText.input(): String = (text ?: "").toString()

/**
 * Passes each changed text to block through TextWatcherSon's textChanged callback.
 */
fun TextInputEditText.onInput(block: (input: String) -> Unit) {
    addTextChangedListener(object : TextWatcherSon() {
        override fun textChanged(editable: Editable) {
            val inputText = editable.toString()
            block(inputText)
        }
    })
}

fun UpgradeTargetDetail.isForSmartGateway() =
    this is SmartGatewayLatest || this is SmartGatewayCloudAvailable

// Int

/**
 * Converts a little-endian IPv4 address to its dotted string form.
 */
fun Int.transform32bitToString(): String = InetAddress.getByAddress(
    byteArrayOf(
        this.and(0xff).toByte(),
        this.shr(8).and(0xff.toInt()).toByte(),
        this.shr(16).and(0xff.toInt()).toByte(),
        this.shr(24).and(0xff.toInt()).toByte()
    )
).hostAddress

/**
 * Runs [block] when the receiver is true.
 */
infix fun Boolean.unless(block: () -> Unit) {
    // The block runs when the receiver is true, despite the name.
    if (this) block.invoke()
}

/**
 * Detecting soft keyboard show or close
 *
 * [keyboardOpenAction] open soft keyboard do this.
 *
 * [keyboardCloseAction] close soft keyboard do this.
 */
fun FragmentActivity.detectSoftkeyboard(
    keyboardOpenAction: (keypadHeight: Int) -> Unit,
    keyboardCloseAction: () -> Unit
) {
    // Observes the first child of the content frame, so the activity must already have set its
    // content view.
    val contentView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
    // The listener is never removed and fires on every layout pass, so the close action can run
    // repeatedly while the keyboard stays hidden.
    contentView.viewTreeObserver?.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Get the height of the keyboard
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentView.rootView.height
            // Keyboard height is the root height minus the visible frame bottom. With root 2000
            // and bottom 1200 that is 800, above 300 (15%), so the open action receives 400.
            val keypadHeight = screenHeight - r.bottom

            timber.log.Timber.d("keypadHeight = $keypadHeight")

            // Treat the keyboard as open when it covers more than 15% of the screen
            if (keypadHeight > screenHeight * 0.15) {
                keyboardOpenAction(keypadHeight / 2)
            } else {
                keyboardCloseAction()
            }
        }
    })
}

/**
 * Inline version whose lambdas are crossinline because they are captured inside the listener
 * object rather than called directly.
 */
inline fun AppCompatActivity.detectSoftkeyboard(
    crossinline keyboardOpenAction: (keypadHeight: Int) -> Unit,
    crossinline keyboardCloseAction: () -> Unit
) {
    // Same logic as the FragmentActivity overload. Keep both in step.
    val contentView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
    contentView.viewTreeObserver?.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Get the height of the keyboard
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentView.rootView.height
            val keypadHeight = screenHeight - r.bottom

            timber.log.Timber.d("keypadHeight = $keypadHeight")

            // Treat the keyboard as open when it covers more than 15% of the screen
            if (keypadHeight > screenHeight * 0.15) {
                keyboardOpenAction(keypadHeight / 2)
            } else {
                keyboardCloseAction()
            }
        }
    })
}

suspend inline fun <T, R> Iterable<T>.parallelMap(
    context: CoroutineContext,
    crossinline transform: suspend (T) -> R
): List<R> {
    // All async jobs start before any await, so transforms run concurrently in context. Results
    // keep input order, and a failure cancels the remaining siblings.
    return withContext(context) {
        val deferred = this@parallelMap.map {
            async { transform(it) }
        }
        deferred.map { it.await() }
    }
}

suspend inline fun <T> Iterable<T>.parallelForEach(
    context: CoroutineContext,
    crossinline action: suspend (T) -> Unit
): Unit = withContext(
    context
) {
    // withContext returns only after every launched action completes.
    this@parallelForEach.forEach { launch { action(it) } }
}

/**
 * RestrictedApi is suppressed for ArchTaskExecutor, whose IO executor is the default fetch
 * executor. A null initialKey or boundaryCallback is passed straight to the builder.
 */
@SuppressLint("RestrictedApi")
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    pageSize: Int,
    initialKey: Key? = null, boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
): LiveData<PagedList<Value>> = LivePagedListBuilder(this, pageSize).apply {
    setInitialLoadKey(initialKey)
    setBoundaryCallback(boundaryCallback)
    setFetchExecutor(fetchExecutor)
}.build()

/**
 * ListView adapter that binds each item through bindView.
 */
inline fun <T> createBaseAdpater(
    itemlist: List<T>,
    context: Context,
    layout: Int,
    crossinline bindView: (item: T, view: View) -> Unit
) = object : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given, so bindView must reset every view property it sets.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val item = itemlist[position]
        bindView(item, view)
        return view
    }

    override fun getItem(position: Int): T = itemlist[position]

    // Every item reports id 0, so stable ids cannot be relied on.
    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int = itemlist.size
}

/**
 * RecyclerView adapter with one view type, using an anonymous ViewHolder around the inflated
 * layout.
 */
inline fun <T> createSimpleAdapter(
    itemList: List<T>,
    @LayoutRes layoutId: Int,
    crossinline bindViewHolder: (item: T, holder: RecyclerView.ViewHolder, position: Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // parent.inflate defaults to attach false, which RecyclerView requires because it attaches
    // holder views itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(layoutId)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bindViewHolder also receives the position, so callers can read the list or vary binding
        // by index.
        bindViewHolder(itemList[position], holder, position)
    }

    override fun getItemCount(): Int = itemList.size
}
