/*
 * Immutable value event reporting a forgot-password step: a ForgotState plus the username,
 * delivery medium and attribute name tied to it. Equality and hashing cover all four fields, so
 * two events match only when every field matches.
 */
package app.account.events;

import com.galbevel.hpb.shared.presentation.CognitoEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordEvent extends CognitoEvent {

    public final ForgotState getForgotState() {
        return this.forgotState;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getDeliveryMedium() {
        return this.deliveryMedium;
    }

    public ForgotPasswordEvent(ForgotState forgotState, String username, String deliveryMedium, String attributeName) {
        super();
        // Only forgotState is rejected when null; the three strings may be null, and equals and
        // hashCode handle that.
        Intrinsics.checkNotNullParameter(forgotState, "forgotState");
        this.forgotState = forgotState;
        this.username = username;
        this.deliveryMedium = deliveryMedium;
        this.attributeName = attributeName;
    }

    // Arguments flagged in the mask are replaced by "".
    public ForgotPasswordEvent(ForgotState forgotState, String username, String deliveryMedium, String attributeName, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never checked, so forgotState always passes through; mask 6, for instance,
        // blanks username and deliveryMedium and keeps attributeName.
        this(forgotState, (mask & 2) != 0 ? "" : username, (mask & 4) != 0 ? "" : deliveryMedium, (mask & 8) != 0 ? "" : attributeName);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForgotPasswordEvent) {
                ForgotPasswordEvent other = (ForgotPasswordEvent) o;
                // Intrinsics.areEqual treats two nulls as equal, so events with the same state and
                // all strings null compare equal.
                if (Intrinsics.areEqual(this.forgotState, other.forgotState) && Intrinsics.areEqual(this.username, other.username) && Intrinsics.areEqual(this.deliveryMedium, other.deliveryMedium) && Intrinsics.areEqual(this.attributeName, other.attributeName)) {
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
        ForgotState state = this.forgotState;
        int attributeHash = 0;
        // Standard 31-multiplier combination: with state hash h and all strings null, the result
        // is h × 31 × 31 × 31 = h × 29791.
        int result = (state != null ? state.hashCode() : 0) * 31;
        String value = this.username;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deliveryMedium;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.attributeName;
        if (value != null) {
            attributeHash = value.hashCode();
        }

        return result + attributeHash;
    }

    @Override
    public String toString() {
        return "ForgotPasswordEvent(forgotState=" + this.forgotState + ", username=" + this.username + ", deliveryMedium=" + this.deliveryMedium + ", attributeName=" + this.attributeName + ")";
    }

    public final String attributeName;
    public final String deliveryMedium;
    public final String username;
    /**
     * ForgotState does not override equals, so events compare their states by identity; use the
     * shared instance fields so that equal events stay equal.
     */
    public final ForgotState forgotState;
}
