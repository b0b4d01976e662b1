/*
 * Top-level helpers compiled into the ExtensionKt facade class: permission checks and requests
 * through EasyPermissions, Snackbar and dialog display, soft keyboard control, visibility setters,
 * byte and number conversion, input validation and unit labels for ride data fields. The functions
 * share no state; each reads system services or resources from its receiver Context or View at
 * call time. The location flow starts in checkingLocationPermissionFirst, whose dialog buttons
 * lead to dismissDialog or requestFineLocationPermission.
 */
@file:JvmMultifileClass
@file:JvmName("ExtensionKt")

package com.galbevel.hpb.shared

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.net.Uri
import android.os.ParcelUuid
import android.provider.Settings
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import ble.LeUuids

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection

import java.util.regex.Pattern

import kotlin.math.roundToInt

import app.model.BatteryState
import app.model.ConnectionState

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import app.navigation.StringIds

import androidx.core.util.PatternsCompat


/**
 * Only commas are swapped, so "3,5" becomes "3.5" and "1,000,5" becomes "1.000.5".
 */
fun String.replaceCommaWithDot() = replace(",", ".")

/**
 * Extension function to request Bluetooth permissions.
 * Shows permission request dialog for BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
 */
fun AppCompatActivity.requestBluetoothPermissions() {
    // The dialog uses the given theme, and the permission result comes back with the request code
    // passed to the builder.
    EasyPermissions.requestPermissions(
        PermissionRequest.Builder(
            this,
            101,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        ).setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton).build()
    )
}

/**
 * Extension function to convert Float to Int? with rounding.
 * @return Rounded Int value, or null if input was NaN
 */
fun Float.roundToIntOrNull(): Int? = if (isNaN()) null else this.roundToInt()

/**
 * Shows a Snackbar with an action button
 * @param messageResId String resource ID for the message
 * @param actionResId String resource ID for the action button text
 * @param block Callback when action button is clicked
 */
fun View.showSnackbarAction(
    @StringRes messageResId: Int,
    @StringRes actionResId: Int,
    block: (View) -> Unit
) {
    // LENGTH_LONG is used here, while showSnackbar below uses LENGTH_SHORT; the action label is
    // resolved from this view's context.
    Snackbar.make(this, messageResId, Snackbar.LENGTH_LONG).apply {
        setAction(this@showSnackbarAction.context.getString(actionResId)) {
            block(it)
        }
        show()
    }
}

fun showSnackbar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * Each byte is masked with 0xFF so negative bytes map to 00..ff, then its high and low nibbles
 * index the digit table; for example bytes 0x0A and -1 give "0a:ff", with no colon after the last
 * pair.
 */
val ByteArray.hexString: String
    get() {
        val hexChars = "0123456789abcdef".toCharArray()
        val result = StringBuilder(size * 2)
        for ((index, byte) in this.withIndex()) {
            val hex = byte.toInt() and 0xFF
            result.append(hexChars[hex ushr 4])
            result.append(hexChars[hex and 0x0F])
            if (index != size - 1) result.append(':')
        }
        return result.toString()
    }

/**
 * Formatting a Byte with %02x treats negative values as unsigned, so bytes 0x0A and -1 give
 * "0aff"; an empty array gives "".
 */
fun ByteArray.toHexWithoutComma(): String {
    return this.joinToString("") { byte -> String.format("%02x", byte) }
}


/**
 * Extension function to convert Long to Int? with overflow check.
 * @return Int value, or null if Long value is outside Int range
 */
fun Long.longToIntOrNull(): Int? =
    if (this in Int.MIN_VALUE..Int.MAX_VALUE) this.toInt() else null



/**
 * Close the SoftKeyboard
 */
fun View.closeSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun Context.hasFineLocationPermission() = EasyPermissions.hasPermissions(
    this,
    Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * With the permission already granted, the action runs at once. Otherwise a non-cancelable dialog
 * is shown, and neither of its buttons invokes the action.
 */
fun AppCompatActivity.checkingLocationPermissionFirst(action: () -> Unit) {
    if (hasFineLocationPermission()) {
        action()
    } else {
        MaterialAlertDialogBuilder(
            this,
            R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog
        )
            .setTitle(getString(StringIds.setting_card_app_permission))
            .setMessage(getString(StringIds.rationale_background_location))
            .setCancelable(false)
            .setNegativeButton(getString(StringIds.global_not_now), ::dismissDialog)
            .setPositiveButton(getString(StringIds.global_enable)) { dialog, i ->
                requestFineLocationPermission(
                    dialog,
                    i
                )
            }
            .create()
            .show()
    }
}

/**
 * Wait until the view has focus to show keyboard
 */
fun View.focusAndShowKeyboard() {

    // The keyboard is only requested if this view actually holds focus; posting defers the request
    // until after the current message, once focus has settled.
    fun View.showTheKeyboardNow() {
        if (isFocused) {
            post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    requestFocus()
    // Without window focus, a listener waits for it and removes itself only after focus arrives,
    // so it stays registered while focus is still lost.
    if (hasWindowFocus()) {
        showTheKeyboardNow()
    } else {
        // We listen to see if/when the window will have focus.
        viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showTheKeyboardNow()
                    viewTreeObserver.removeOnWindowFocusChangeListener(
                        this
                    )
                }
            }
        })
    }
}

fun View.forceOpenSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_FORCED)
}


fun dismissDialog(dialog: DialogInterface, i: Int) {
    dialog.dismiss()
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Dismisses the rationale dialog first, then asks for fine location only; background location is
 * not part of this request.
 */
fun AppCompatActivity.requestFineLocationPermission(dialog: DialogInterface, i: Int) {
    dialog.dismiss()
    EasyPermissions.requestPermissions(
        PermissionRequest.Builder(
            this,
            555,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton).build()
    )
}

/**
 * Returns the unit label for the ride data field [type].
 */
fun Context.getRideDataUnit(type: Int, isShowHourly: Boolean?, isMetric: Boolean): String {
    // Types 4 and 13 share the speed units, and 8 and 11 share the remaining-range units. Type 0
    // returns an empty string, and any type not listed, such as 9, returns "-".
    return when(type) {
        0 -> ""
        // isShowHourly only matters for type 2: null selects the full unit, true the hourly one
        // and false the minute one.
        2 -> when (isShowHourly) {
            null -> getString(StringIds.ride_data_fields_riding_time_unit_full)
            true -> getString(StringIds.ride_data_fields_riding_time_unit_hourly)
            false -> getString(StringIds.ride_data_fields_riding_time_unit_minute)
        }
        1 -> if (isMetric) {
                getString(StringIds.ride_data_fields_elevation_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_elevation_unit_imperial)
            }
        3 -> if (isMetric) {
                getString(StringIds.ride_data_fields_riding_distance_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_riding_distance_unit_imperial)
            }
        5 -> getString(StringIds.ride_data_fields_power_unit)
        8 -> if (isMetric) {
                getString(StringIds.ride_data_fields_remaining_range_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_remaining_range_unit_imperial)
            }
        7 -> getString(StringIds.ride_data_fields_battery_unit)
        6 -> getString(StringIds.ride_data_fields_cadence_unit)
        4 -> if (isMetric) {
                getString(StringIds.ride_data_fields_speed_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_speed_unit_imperial)
            }
        13 -> if (isMetric) {
                getString(StringIds.ride_data_fields_speed_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_speed_unit_imperial)
            }
        11 -> if (isMetric) {
                getString(StringIds.ride_data_fields_remaining_range_unit_metric)
            } else {
                getString(StringIds.ride_data_fields_remaining_range_unit_imperial)
            }
        else -> "-"
    }
}

/**
 * Hide the view
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Builds a new list of the children present at the time of the call; later additions or removals
 * are not reflected.
 */
val ViewGroup.views: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun Context.hasBluetoothPermissions() = EasyPermissions.hasPermissions(
    this,
    Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT
)

fun ViewGroup.inflateLayout(
    layout: Int,
    attachToBoolean: Boolean = false
): View {
    // With the default false, this parent only supplies layout params and the inflated root is
    // returned; with true, the view is attached and the parent itself is returned.
    return LayoutInflater.from(context).inflate(
        layout,
        this,
        attachToBoolean
    )
}

/**
 * A null Editable becomes an empty string instead of failing.
 */
fun TextInputEditText.getTextString() = (text ?: "").toString()


fun Int.isAtLeast(level: Int): Boolean = this >= level

/**
 * ResumeDfu counts as a smart gateway target here, even though remoteDevices below throws for it.
 */
fun UpgradeTargetDetail.isSmartGatewayTarget(): Boolean {
    return this is UpgradeTargetDetail.SmartGatewayLatest
            || this is UpgradeTargetDetail.SmartGatewayCloudAvailable
            || this is UpgradeTargetDetail.ResumeDfu
}

fun Context.isGpsEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked; network-based location being on does not make this true.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun String.matchesConfiguredPattern(): Boolean {
    return PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun Context.isAnyDisplayOn(): Boolean {
    val dm = getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager ?: return false
    // Returns false when the display service is unavailable or reports no displays; otherwise it
    // is true as soon as any display is in STATE_ON.
    return dm.displays?.any { it.state == Display.STATE_ON } == true
}

/** Needs at least eight characters with a digit, an upper and a lower case letter, and no character matching the char check. */
fun String.isStrongPassword(): Boolean {
    if (!length.isAtLeast(8)) return false
    // The lookaheads need a digit, an upper case letter and a lower case letter anywhere in the
    // string, and matches() applies the pattern to the whole string; for example "Abcdefg1" passes
    // and "abcdefg1" fails.
    if (!Pattern.compile("(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z]).{8,}\$").matcher(this).matches()) {
        return false
    }
    // "Abc defg1" passes the pattern but is rejected here because of the space.
    return none { it.isWhitespace() }
}

/**
 * Equal but blank values, such as two empty fields, are not treated as confirmed.
 */
fun TextInputEditText.isPasswordConfirmed(password: String) = text.toString() == password &&
        getTextString().isNotBlank() && password.isNotBlank()

fun Context.openAppSettings() {
    // NEW_TASK lets this start from a non-Activity context, and the "package" URI points the
    // details screen at this app.
    val intent = Intent().apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

val UpgradeTargetDetail.remoteDevices: List<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable>
    get() {
        // Only SmartGatewayCloudAvailable and SmartGatewayLatest carry the list; any other target,
        // ResumeDfu included, throws IllegalArgumentException, so callers must check the subtype
        // first.
        return when (this) {
            is UpgradeTargetDetail.SmartGatewayCloudAvailable -> return remoteDeviceUpgradeItems
            is UpgradeTargetDetail.SmartGatewayLatest -> return remoteDeviceUpgradeItems
            else -> throw  IllegalArgumentException("Unknown SG upgrade target")
        }
    }
