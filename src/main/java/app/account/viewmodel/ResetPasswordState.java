/*
 * Immutable result of a password reset: a success flag plus an optional user action describing an
 * error. Equality and hashing use both fields.
 */
package app.account.viewmodel;

import com.galbevel.hpb.shared.presentation.CognitoUserAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordState {
    public final boolean isSuccess;
    public final CognitoUserAction userAction;

    /**
     * Bit 2 of the mask sets userAction to null, so a successful reset can be built from the flag
     * alone.
     */
    public ResetPasswordState(boolean z, CognitoUserAction cognitoUserAction, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(z, (i & 2) != 0 ? null : cognitoUserAction);
    }

    public final CognitoUserAction getUserAction() {
        return this.userAction;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public ResetPasswordState(boolean z, CognitoUserAction cognitoUserAction) {
        this.isSuccess = z;
        this.userAction = cognitoUserAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof ResetPasswordState) && this.isSuccess == ((ResetPasswordState) obj).isSuccess && Intrinsics.areEqual(this.userAction, ((ResetPasswordState) obj).userAction)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 or 0 before the multiply by 31. For example, success with no action
        // hashes to 31, and failure with no action hashes to 0.
        boolean z = this.isSuccess;
        int i2 = z ? 1 : 0;
        int i4 = i2 * 31;
        CognitoUserAction cognitoUserAction = this.userAction;
        return i4 + (cognitoUserAction != null ? cognitoUserAction.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ResetPasswordState(isSuccess=" + this.isSuccess + ", userAction=" + this.userAction + ")";
    }
}
