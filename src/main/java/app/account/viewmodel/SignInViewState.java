/*
 * Immutable view state for sign-in that pairs a required SignUpStep with an optional user action
 * describing an error. Equality and hashing compare both fields, so identical consecutive states
 * are equal.
 */
package app.account.viewmodel;

import com.galbevel.hpb.shared.presentation.CognitoUserAction;

import app.account.events.SignUpStep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignInViewState {
    public final SignUpStep memberState;
    public final CognitoUserAction userAction;

    /**
     * Bit 2 of the mask sets userAction to null; memberState is always passed through and must be
     * non-null.
     */
    public SignInViewState(SignUpStep signUpStep, CognitoUserAction cognitoUserAction, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(signUpStep, (i & 2) != 0 ? null : cognitoUserAction);
    }

    public final SignUpStep getMemberState() {
        return this.memberState;
    }

    public final CognitoUserAction getUserAction() {
        return this.userAction;
    }

    public SignInViewState(SignUpStep signUpStep, CognitoUserAction cognitoUserAction) {
        // The null check runs before either field is set, so a state can never exist without a
        // member state, although userAction may be null.
        Intrinsics.checkNotNullParameter(signUpStep, "memberState");
        this.memberState = signUpStep;
        this.userAction = cognitoUserAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof SignInViewState) && Intrinsics.areEqual(this.memberState, ((SignInViewState) obj).memberState) && Intrinsics.areEqual(this.userAction, ((SignInViewState) obj).userAction)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is h(memberState)*31 + h(userAction), with a null user action adding 0, so a state
        // without an action hashes to its step's hash times 31.
        SignUpStep signUpStep = this.memberState;
        int i = 0;
        int hashCode = (signUpStep != null ? signUpStep.hashCode() : 0) * 31;
        CognitoUserAction cognitoUserAction = this.userAction;
        if (cognitoUserAction != null) {
            i = cognitoUserAction.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "SignInViewState(memberState=" + this.memberState + ", userAction=" + this.userAction + ")";
    }
}
