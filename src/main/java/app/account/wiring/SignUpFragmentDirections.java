/*
 * Supplies the navigation action that redirects from the sign-up screen to the confirm step,
 * through a static Companion instance. Each call returns a new ActionOnlyNavDirections that holds
 * only the action id and no arguments.
 */
package app.account.wiring;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.GiantGroup.app.TorlaNix2.R;

public final class SignUpFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionRedirectToConfirmSignUp() {
            return new ActionOnlyNavDirections(R.id.redirectToConfirmSignUp);
        }
    }
}
