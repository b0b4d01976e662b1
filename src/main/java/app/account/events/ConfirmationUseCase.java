/*
 * Holds no state; its constructor only rejects a null repository.
 */
package app.account.events;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationUseCase {
    public ConfirmationUseCase(AuthRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
