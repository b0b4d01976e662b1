package app.account.wiring;

import n.u.a;
import n.u.m_2;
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

        /**
         * Returns a new object built from the navigateToConfirmForgetPasswordFragment id alone on
         * each call.
         */
        public final m_2 actionNavigateToConfirmForgetPasswordFragment() {
            return new a(R.id.navigateToConfirmForgetPasswordFragment);
        }
    }
}
