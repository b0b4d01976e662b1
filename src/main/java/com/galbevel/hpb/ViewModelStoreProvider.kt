/*
 * Hands back the activity's ViewModelStore, read again each time the function is invoked.
 */
package com.galbevel.hpb

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
