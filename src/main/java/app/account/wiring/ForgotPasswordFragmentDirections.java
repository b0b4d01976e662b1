/*
 * Supplies the navigation action that leads from the forgot-password screen to the confirm step,
 * through a static Companion instance. Each call returns a new ActionOnlyNavDirections that
 * carries only the action id and no arguments.
 */
package app.account.wiring;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.GiantGroup.app.TorlaNix2.R;

public final class ForgotPasswordFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionNavigateToConfirmForgetPasswordFragment() {
            return new ActionOnlyNavDirections(R.id.navigateToConfirmForgetPasswordFragment);
        }
    }
}
