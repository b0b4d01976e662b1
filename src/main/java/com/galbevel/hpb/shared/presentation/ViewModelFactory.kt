/*
 * Builds ViewModels from an injected map of class-to-Provider entries; provider exceptions are
 * rethrown wrapped, and unknown classes raise IllegalArgumentException.
 */
package com.galbevel.hpb.shared.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the requested class or any subtype key, so when several keys match, map
        // iteration order picks one.
        val matchingEntry = creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }
        return matchingEntry?.let {
            try {
                it.value.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        } ?: throw IllegalArgumentException("unknown model class $modelClass")
    }
}
