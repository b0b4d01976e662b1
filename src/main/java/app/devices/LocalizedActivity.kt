/*
 * Base activity that rebuilds its context around a preferred locale before anything else uses
 * resources, and offers a version-aware way to turn Bluetooth on. attachBaseContext passes the
 * incoming context through applyLocale, so every resource lookup in subclasses sees the chosen
 * language. The Bluetooth extension chooses between a direct adapter call, a system enable request
 * and a permission request depending on API level and granted permissions.
 */
package app.devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import app.base.BaseActivity
import logging.Logger
import app.ride.LocaleProvider
import com.galbevel.hpb.shared.hasBluetoothPermissions
import com.galbevel.hpb.shared.requestBluetoothPermissions
import java.util.Locale

open class LocalizedActivity : BaseActivity() {

    /**
     * Field initializers run in the constructor, before attachBaseContext, so the provider is
     * ready when applyLocale first uses it.
     */
    private val localeHelper = LocaleProvider()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applyLocale(newBase))
    }

    /**
     * Lint is suppressed because the permission check only guards the S-and-later branches.
     * Example: API 32 calls enable() directly; API 34 without permissions only requests them and
     * leaves Bluetooth unchanged until called again.
     */
    @SuppressLint("MissingPermission")
    fun BluetoothAdapter.enableBluetooth() {
        val currentVersion = Build.VERSION.SDK_INT
        if (currentVersion >= Build.VERSION_CODES.S) {
            if (this@LocalizedActivity.hasBluetoothPermissions()) {
                // From API 33 enable() is deprecated and does not turn the adapter on for apps
                // targeting it, so the system request screen is opened instead.
                if (currentVersion >= 33) {
                    requestBluetoothEnable()
                } else {
                    enable()
                }
            } else {
                this@LocalizedActivity.requestBluetoothPermissions()
            }
        } else {
            enable()
        }
    }

    /**
     * If the request activity cannot start, the error is logged and general settings open; a
     * failure in that fallback start is not caught.
     */
    private fun requestBluetoothEnable() {
        try {
            val enableBtIntent = Intent()
            enableBtIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            enableBtIntent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            startActivity(enableBtIntent)
        } catch (error: Throwable) {
            Logger.logError(error)
            val intent = Intent()
            intent.action = Settings.ACTION_SETTINGS
            startActivity(intent)
        }
    }


    /**
     * Works on a copy of the configuration so the incoming context is untouched, sets the JVM
     * default so Locale-dependent formatting agrees with resources, and returns a new context.
     */
    fun applyLocale(context: Context): Context {
        val systemLocale = localeHelper.getDefaultLocale()
        // The provider's default locale is logged before Locale.setDefault replaces the JVM
        // default.
        Logger.log("system default locale: ${systemLocale.language}, script: ${systemLocale.script}, displayLanguage: ${systemLocale.displayLanguage} ${systemLocale.country}")
        val configuration = Configuration(context.resources.configuration)
        val locale = localeHelper.getPreferredLocale(context)
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
