package app.account.events;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public final class ForgotPasswordUseCase {
    public final Object sendResetCode(String username, Continuation<? super ForgotPasswordEvent> continuation) {
        // A null username fails here with the same exception as one flagged by StringsKt.isBlank. No
        // repository call is made in either case.
        if (username == null || StringsKt.isBlank(username)) {
            throw new IllegalArgumentException("username is blank.");
        } else {
            return this.repository.forgotPasswordForUsername(username, this.callbacks, continuation);
        }
    }

    public final Object submitNewPassword(Map<String, String> inputs, Continuation<? super ForgotPasswordEvent> continuation) {
        // confirm_password and mfaCode must both be present, and no value may be flagged. Extra
        // keys are allowed and passed on.
        boolean hasRequiredKeys = inputs.containsKey("confirm_password") && inputs.containsKey("mfaCode");
        boolean allFilled = true;
        Iterator<Map.Entry<String, String>> iterator = inputs.entrySet().iterator();
        while (iterator.hasNext()) {
            // The scan stops at the first flagged value.
            if (StringsKt.isBlank(iterator.next().getValue())) {
                allFilled = false;
                break;
            }
        }

        if (!hasRequiredKeys || !allFilled) {
            throw new IllegalArgumentException("Invalid inputs.");
        }
        // The confirmation field is only used locally and is not sent on.
        Map<String, String> copy = MapsKt.toMutableMap(inputs);
        // Removal applies to the result of MapsKt.toMutableMap, not to inputs itself.
        copy.remove("confirm_password");
        return this.repository.forgotPassword2(copy, this.callbacks, continuation);
    }

    public final AuthRepository repository;
    public final ResultCallback<ForgotPasswordResult> callbacks;

    /**
     * The same callbacks object serves every request this use case makes.
     */
    public ForgotPasswordUseCase(AuthRepository repository, ResultCallback<ForgotPasswordResult> callbacks) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.repository = repository;
        this.callbacks = callbacks;
    }
}
