/*
 * Holds the single clearAllInputs flag for the forgot-password screen and reads it back from an
 * Android Bundle, using false when the key is absent. equals, hashCode and toString each look only
 * at this flag. The shared Companion instance does the bundle parsing, and the static fromBundle
 * forwards to it.
 */
package app.account.wiring;

import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForgotPasswordFragmentArgs {
    public final boolean clearAllInputs;
    public static final Companion Companion = new Companion(null);

    public ForgotPasswordFragmentArgs(boolean clearAllInputs) {
        this.clearAllInputs = clearAllInputs;
    }

    public ForgotPasswordFragmentArgs() {
        // Mask 1 goes through the defaulting constructor, so an instance built with no arguments
        // always has the flag false.
        this(false, 1, null);
    }

    public final boolean getClearAllInputs() {
        return this.clearAllInputs;
    }

    public static final ForgotPasswordFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public String toString() {
        return "ForgotPasswordFragmentArgs(clearAllInputs=" + this.clearAllInputs + ")";
    }

    @Override
    public int hashCode() {
        // The result is 1 for true and 0 for false, so two instances that are equal also hash
        // alike.
        int result = this.clearAllInputs ? 1 : 0;
        if (result != 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first, and otherwise equality holds only for another
        // ForgotPasswordFragmentArgs with the same flag.
        if (this != other) {
            if (other instanceof ForgotPasswordFragmentArgs) {
                ForgotPasswordFragmentArgs that = (ForgotPasswordFragmentArgs)other;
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
    public ForgotPasswordFragmentArgs(boolean clearAllInputs, int mask, DefaultConstructorMarker marker) {
        // For example, (true, 1, null) yields false, while (true, 0, null) keeps true; mask bits
        // other than bit 0 have no effect.
        this((mask & 1) != 0 ? false : clearAllInputs);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ForgotPasswordFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any read, and a null bundle throws a
            // NullPointerException at this point.
            bundle.setClassLoader(ForgotPasswordFragmentArgs.class.getClassLoader());
            boolean clearAllInputs;
            if (bundle.containsKey("clearAllInputs")) {
                clearAllInputs = bundle.getBoolean("clearAllInputs");
            } else {
                clearAllInputs = false;
            }
            return new ForgotPasswordFragmentArgs(clearAllInputs);
        }
    }
}
