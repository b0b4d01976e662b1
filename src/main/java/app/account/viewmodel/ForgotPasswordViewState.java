/*
 * Immutable view state for the forgot-password flow, holding the current ForgotState, the
 * username, the delivery medium and an optional user action produced from an error. Every field
 * may be null. Equality and hashing include all four fields, so an unchanged state compares equal
 * to the previous one.
 */
package app.account.viewmodel;

import com.galbevel.hpb.shared.presentation.CognitoUserAction;

import app.account.events.ForgotState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordViewState {
    public final ForgotState state;
    public final String username;
    public final String medium;
    public final CognitoUserAction cognitoUserAction;

    /**
     * Each mask bit nulls one argument: 1 for state, 2 for username, 4 for medium and 8 for
     * cognitoUserAction. For example, a mask of 9 keeps only username and medium.
     */
    public ForgotPasswordViewState(ForgotState forgotState, String str, String str2, CognitoUserAction cognitoUserAction, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : forgotState, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : cognitoUserAction);
    }

    public ForgotPasswordViewState(ForgotState state, String username, String medium, CognitoUserAction cognitoUserAction) {
        this.state = state;
        this.username = username;
        this.medium = medium;
        this.cognitoUserAction = cognitoUserAction;
    }

    public final CognitoUserAction getCognitoUserAction() {
        return this.cognitoUserAction;
    }

    public final ForgotState getState() {
        return this.state;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * A mask of 15 sets all four bits, so the no-argument constructor yields a state in which
     * every field is null.
     */
    public ForgotPasswordViewState() {
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof ForgotPasswordViewState) && Intrinsics.areEqual(this.state, ((ForgotPasswordViewState) obj).state) && Intrinsics.areEqual(this.username, ((ForgotPasswordViewState) obj).username) && Intrinsics.areEqual(this.medium, ((ForgotPasswordViewState) obj).medium) && Intrinsics.areEqual(this.cognitoUserAction, ((ForgotPasswordViewState) obj).cognitoUserAction)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ForgotState forgotState = this.state;
        int i = 0;
        // Fields fold in order with multiplier 31 and a null counting as 0, so the all-null
        // default state hashes to 0. A state whose only set field is username "a" hashes to
        // 97*31*31 = 93217.
        int hashCode = (forgotState != null ? forgotState.hashCode() : 0) * 31;
        String str = this.username;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.medium;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        CognitoUserAction cognitoUserAction = this.cognitoUserAction;
        if (cognitoUserAction != null) {
            i = cognitoUserAction.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "ForgotPasswordViewState(state=" + this.state + ", username=" + this.username + ", medium=" + this.medium + ", cognitoUserAction=" + this.cognitoUserAction + ")";
    }
}
