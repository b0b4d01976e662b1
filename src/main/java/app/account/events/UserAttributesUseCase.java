/*
 * Fetches the user attribute map as string pairs by handing the repository the callback supplied
 * at construction. All three constructor arguments are null-checked before any field is set.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UserAttributesUseCase {
    public final AuthRepository repository;
    public final ResultCallback<Map<String, String>> attributesCallback;

    public UserAttributesUseCase(AuthRepository repository, ResultCallback<Map<String, String>> getCallback, ResultCallback<List<UserCodeDeliveryDetails>> updateCallbacks) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(getCallback, "getCallback");
        Intrinsics.checkNotNullParameter(updateCallbacks, "updateCallbacks");
        this.attributesCallback = getCallback;
        this.repository = repository;
    }

    /**
     * Continuation-style suspending call: the repository either returns the attribute map at once
     * or returns the coroutine suspension marker and resumes the continuation later. The stored
     * callback is passed through unchanged.
     */
    public final Object getAttributes(Continuation<? super Map<String, String>> continuation) {
        return this.repository.getUserAttributes2(this.attributesCallback, continuation);
    }
}
