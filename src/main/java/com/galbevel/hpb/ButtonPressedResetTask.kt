/*
 * Runs HostedUiReset on the main dispatcher, since its view and navigation calls need the UI
 * thread.
 */
package com.galbevel.hpb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ButtonPressedResetTask(private val activity: MainActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            HostedUiReset(activity).invoke()
        }
    }
}
