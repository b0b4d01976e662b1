package app.account.wiring;

import app.ui.strings.AccountNavIds;
import n.u.a;
import n.u.m_2;

public final class SignUpFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(w.v.c.f marker) {
            this();
        }

        /**
         * Builds a new object from the redirectToConfirmSignUp id alone on every call.
         */
        public final m_2 actionRedirectToConfirmSignUp() {
            return new a(AccountNavIds.redirectToConfirmSignUp);
        }
    }
}
