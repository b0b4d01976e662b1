/*
 * Creates ViewModels from a map of class-to-provider entries, for use by ViewModelProvider.
 */
package app.api.ebike

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Takes the first entry whose key is modelClass or a subtype of it, so with overlapping
        // keys the map's order decides.
        val creator = creators.entries.firstOrNull { (key) -> modelClass.isAssignableFrom(key) }?.value
        if (creator != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return creator.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
