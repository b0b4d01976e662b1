/*
 * A LiveData Observer that runs the callback only when getContentIfNotHandled returns non-null
 * content from the Resource.
 */
package com.galbevel.hpb.shared.presentation

import androidx.lifecycle.Observer
import com.galbevel.hpb.shared.Resource

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Resource<T>> {

    override fun onChanged(event: Resource<T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
