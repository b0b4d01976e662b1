package app.account.wiring;

import n.u.a;
import n.u.m_2;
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

        /**
         * Builds a new object from the redirectToConfirmSignUp id alone on every call.
         */
        public final m_2 actionRedirectToConfirmSignUp() {
            return new a(R.id.redirectToConfirmSignUp);
        }
    }
}
