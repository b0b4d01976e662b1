/*
 * Holds the single clearAllInputs flag for the sign-up screen and rebuilds it from an Android
 * Bundle, using false when the key is missing. The flag alone decides equals, hashCode and
 * toString. The static fromBundle forwards to the shared Companion instance, which does the
 * parsing.
 */
package app.account.wiring;

import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignUpFragmentArgs {
    public final boolean clearAllInputs;
    public static final Companion Companion = new Companion(null);

    public SignUpFragmentArgs(boolean clearAllInputs) {
        this.clearAllInputs = clearAllInputs;
    }

    public SignUpFragmentArgs() {
        // Mask 1 selects the default, so this constructor always produces false.
        this(false, 1, null);
    }

    public final boolean getClearAllInputs() {
        return this.clearAllInputs;
    }

    public static final SignUpFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public String toString() {
        return "SignUpFragmentArgs(clearAllInputs=" + this.clearAllInputs + ")";
    }

    @Override
    public int hashCode() {
        // The result is 1 for true and 0 for false, which keeps hashCode consistent with equals.
        int result = this.clearAllInputs ? 1 : 0;
        if (result != 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once, and any other object must be a SignUpFragmentArgs
        // with the same flag.
        if (this != other) {
            if (other instanceof SignUpFragmentArgs) {
                SignUpFragmentArgs that = (SignUpFragmentArgs)other;
                if (this.clearAllInputs == that.clearAllInputs) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    // Bit 0 of the mask selects the default value false.
    public SignUpFragmentArgs(boolean clearAllInputs, int mask, DefaultConstructorMarker marker) {
        // For example, (false, 0, null) keeps false, and (true, 1, null) still yields false
        // because bit 0 is set.
        this((mask & 1) != 0 ? false : clearAllInputs);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SignUpFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before reading, and a null bundle throws a
            // NullPointerException here.
            bundle.setClassLoader(SignUpFragmentArgs.class.getClassLoader());
            boolean clearAllInputs;
            if (bundle.containsKey("clearAllInputs")) {
                clearAllInputs = bundle.getBoolean("clearAllInputs");
            } else {
                clearAllInputs = false;
            }
            return new SignUpFragmentArgs(clearAllInputs);
        }
    }
}
