package app.debug

import android.content.Context
import android.content.SharedPreferences
import app.common.HostRewriteInterceptor
import com.galbevel.hpb.flutter.DeveloperOption
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/*
 * Developer option values, stored as strings and keyed by the option's value.
 */
class DebugFlags {
    companion object {
        @JvmField
        val flagStore = HostRewriteInterceptor.FlagStore()
        /**
         * Keyed by DeveloperOption value strings, and every value is stored as a string.
         */
        private val flags: MutableMap<String, String> = mutableMapOf()

        /**
         * Loads the flags kept in preferences, then takes the developer options screen's changes
         * ({option value: "true"/"false"}) over the engine's channel and keeps them.
         */
        fun setUp(context: Context, binaryMessenger: BinaryMessenger) {
            val prefs = context.getSharedPreferences("debug_flags", Context.MODE_PRIVATE)
            prefs.all.forEach { (key, value) -> flags[key] = value.toString() }
            BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.DeveloperOptionsHostApi.setFlags", StandardMessageCodec())
                .setMessageHandler { message, reply ->
                    setFlags(prefs, (message as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() })
                    reply.reply(null)
                }
        }

        private fun setFlags(prefs: SharedPreferences, changed: Map<String, String>) {
            flags.putAll(changed)
            prefs.edit().apply { changed.forEach { (key, value) -> putString(key, value) } }.apply()
        }

        // Controls whether using mock data or not
        fun isMockupBleEnabled(): Boolean {
            // A missing entry or any string other than exactly "true", such as "TRUE" or "1",
            // reads as disabled.
            return flags[DeveloperOption.EnableMockupBle.value] == "true"
        }

        // Controls whether using production environment API endpoint or not
        fun isProductionEnv(): Boolean {
            return flags[DeveloperOption.EnableProductionEnv.value] == "true"
        }

        // Controls whether enable ble logs file or not
        fun isBleLogFileEnabled(): Boolean {
            return flags[DeveloperOption.EnableBleLogFile.value] == "true"
        }
    }
}
