package app.debug

import app.common.HostRewriteInterceptor
import com.galbevel.hpb.flutter.DeveloperOption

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
