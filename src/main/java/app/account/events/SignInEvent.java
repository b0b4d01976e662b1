/*
 * Immutable event that describes one sign-in step plus an optional delivery medium and attribute
 * name. Equality, hashing and the text form all cover the same three fields, so two events with
 * equal contents compare equal and hash alike.
 */
package app.account.events;

import com.galbevel.hpb.shared.presentation.CognitoEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignInEvent extends CognitoEvent {
    public final SignUpStep signInState;
    public final String deliveryMedium;
    public final String attributeName;

    /**
     * The mask chooses which arguments fall back to null: bit 2 clears deliveryMedium and bit 4
     * clears attributeName. For example, a mask of 6 keeps only signInState, and a mask of 2 keeps
     * signInState and attributeName.
     */
    public SignInEvent(SignUpStep signInState, String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(signInState, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2);
    }

    public SignInEvent(SignUpStep signInState, String str, String str2) {
        // signInState must not be null; the check throws before any field is assigned, while both
        // strings may stay null.
        Intrinsics.checkNotNullParameter(signInState, "signInState");
        this.signInState = signInState;
        this.deliveryMedium = str;
        this.attributeName = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof SignInEvent) && Intrinsics.areEqual(this.signInState, ((SignInEvent) obj).signInState) && Intrinsics.areEqual(this.deliveryMedium, ((SignInEvent) obj).deliveryMedium) && Intrinsics.areEqual(this.attributeName, ((SignInEvent) obj).attributeName)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SignUpStep signUpStep = this.signInState;
        int i = 0;
        // Fields fold in declaration order with multiplier 31 and a null counting as 0, giving
        // (h(signInState)*31 + h(deliveryMedium))*31 + h(attributeName).
        int hashCode = (signUpStep != null ? signUpStep.hashCode() : 0) * 31;
        String str = this.deliveryMedium;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.attributeName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "SignInEvent(signInState=" + this.signInState + ", deliveryMedium=" + this.deliveryMedium + ", attributeName=" + this.attributeName + ")";
    }
}
