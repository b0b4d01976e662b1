/*
 * Fetches user attributes through the repository, reporting through a public callback whose
 * handlers callers set directly.
 */
package app.auth

import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails

class UserAttributesUseCase(
    private val repository: AuthRepository,
    val getCallback: ResultCallback<Map<String, String>>,
    private val updateCallbacks: ResultCallback<List<UserCodeDeliveryDetails>>,
) {

    /**
     * The result is returned and also delivered to getCallback.onSuccess if a handler is assigned.
     */
    suspend fun getUserAttributes(): Map<String,String> {
         return repository.getUserAttributes2(getCallback)
    }
}
