/*
 * Immutable holder for sign-up screen state. It has four public final fields, set once by the
 * constructor and read through getters. Equality, hashing and printing all compare or show those
 * fields one by one. Only username is checked for null; the other three fields may be null.
 */
package app.account.viewmodel;

import com.galbevel.hpb.shared.presentation.CognitoUserAction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpViewState {

    public final Boolean isConfirmed;
    public final String username;
    public final CognitoUserAction cognitoUserAction;
    public final String codeSentTo;

    public final String getCodeSentTo() {
        return this.codeSentTo;
    }

    public final CognitoUserAction getCognitoUserAction() {
        return this.cognitoUserAction;
    }

    public final String getUsername() {
        return this.username;
    }

    public final Boolean getIsConfirmed() {
        return this.isConfirmed;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null.
    public SignUpViewState(Boolean isConfirmed, String username, CognitoUserAction cognitoUserAction, String codeSentTo, int mask, DefaultConstructorMarker marker) {
        // Only bits 1, 4 and 8 are tested, for isConfirmed, cognitoUserAction and codeSentTo,
        // while username is always passed through. For example, mask 5 nulls isConfirmed and
        // cognitoUserAction and keeps the other two arguments.
        this((mask & 1) != 0 ? null : isConfirmed, username, (mask & 4) != 0 ? null : cognitoUserAction, (mask & 8) != 0 ? null : codeSentTo);
    }

    public SignUpViewState(Boolean isConfirmed, String username, CognitoUserAction cognitoUserAction, String codeSentTo) {
        // Throws NullPointerException when username is null, so every instance has a non-null
        // username; the other three values are stored exactly as given.
        Intrinsics.checkNotNullParameter(username, "username");
        this.isConfirmed = isConfirmed;
        this.username = username;
        this.cognitoUserAction = cognitoUserAction;
        this.codeSentTo = codeSentTo;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SignUpViewState) {
                SignUpViewState state = (SignUpViewState)other;
                // The nullable fields are compared with Intrinsics.areEqual, so two null values
                // count as equal rather than throwing.
                if (Intrinsics.areEqual(this.isConfirmed, state.isConfirmed) && Intrinsics.areEqual(this.username, state.username) && Intrinsics.areEqual(this.cognitoUserAction, state.cognitoUserAction) && Intrinsics.areEqual(this.codeSentTo, state.codeSentTo)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + fieldHash, using 0 for a null
        // field, which keeps equal states at equal hash codes as equals requires.
        int result = ((this.isConfirmed != null ? this.isConfirmed.hashCode() : 0) * 31 + (this.username != null ? this.username.hashCode() : 0)) * 31 + (this.cognitoUserAction != null ? this.cognitoUserAction.hashCode() : 0);
        return result * 31 + (this.codeSentTo != null ? this.codeSentTo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SignUpViewState(isConfirmed=" + this.isConfirmed + ", username=" + this.username + ", cognitoUserAction=" + this.cognitoUserAction + ", codeSentTo=" + this.codeSentTo + ")";
    }
}
