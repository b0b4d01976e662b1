/*
 * Switches to the main dispatcher so LoadingIndicatorReset changes the activity's views on the UI
 * thread.
 */
package com.galbevel.hpb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ButtonPressedLoadingTask(private val activity: MainActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            LoadingIndicatorReset(activity).invoke()
        }
    }
}
