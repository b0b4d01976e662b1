/*
 * SybeVelSettingViewState holds the display-field settings screen state; both values default to
 * null.
 */
package app.sybevel

import com.galbevel.hpb.shared.model.SybeVelDisplayField

data class SybeVelSettingViewState(
    val currentSetting: List<SybeVelDisplayField>? = null,
    val isSettingSuccessful: Boolean? = null
)
