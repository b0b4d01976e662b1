package app.account.wiring;

import app.ui.strings.AccountNavIds;
import n.u.a;
import n.u.m_2;

public final class ForgotPasswordFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(w.v.c.f marker) {
            this();
        }

        /**
         * Returns a new object built from the navigateToConfirmForgetPasswordFragment id alone on
         * each call.
         */
        public final m_2 actionNavigateToConfirmForgetPasswordFragment() {
            return new a(AccountNavIds.navigateToConfirmForgetPasswordFragment);
        }
    }
}
