/*
 * Validates a password-change input map and, if it passes, hands the same map with the stored
 * callback to the repository's changePassword2, returning its suspend result.
 */
package app.account.events;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PasswordChangeUseCase {
    public final Object changePassword(Map<String, String> inputs, Continuation<? super Boolean> continuation) {
        boolean empty = inputs.isEmpty();
        boolean anyBlanks = false;
        Iterator<Map.Entry<String, String>> iterator = inputs.entrySet().iterator();
        while (iterator.hasNext()) {
            if (StringsKt.isBlank(iterator.next().getValue())) {
                anyBlanks = true;
                break;
            }
        }

        // The non-short-circuit | evaluates every check; an empty map, any blank value, or a
        // missing old_password or password key all throw the same exception, for example
        // {old_password=a, password= } fails on the blank value.
        if (empty | anyBlanks | !inputs.containsKey("old_password") | !inputs.containsKey("password")) {
            throw new IllegalArgumentException("password field is blank.");
        }
        return this.repository.changePassword2(inputs, this.callbacks, continuation);
    }

    public final AuthRepository repository;
    public final ResultCallback<Void> callbacks;

    public PasswordChangeUseCase(AuthRepository repository, ResultCallback<Void> callbacks) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.repository = repository;
        this.callbacks = callbacks;
    }
}
