/*
 * Immutable event that carries the outcome of a sign-up: an optional confirmation flag, where a
 * code was sent and by what medium, the username, and an optional field error. Equality and
 * hashing compare all five fields, so a repeated identical event is equal to the earlier one.
 * toString lists every field for logs.
 */
package app.account.events;

import com.galbevel.hpb.shared.presentation.CognitoEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpEvent extends CognitoEvent {
    public final Boolean confirmationState;
    public final String destination;
    public final String deliveryMedium;
    public final String username;
    public final FieldError formError;

    /**
     * The mask picks defaults per argument: bits 2, 4 and 8 replace destination, deliveryMedium
     * and username with an empty string, and bit 16 sets formError to null. The Boolean is always
     * passed through as given. For example, a mask of 30 with a flag of true yields (true, "", "",
     * "", null).
     */
    public SignUpEvent(Boolean bool, String str, String str2, String str3, FieldError fieldError, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(bool, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? null : fieldError);
    }

    public final Boolean getConfirmationState() {
        return this.confirmationState;
    }

    public final String getDeliveryMedium() {
        return this.deliveryMedium;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getUsername() {
        return this.username;
    }

    public SignUpEvent(Boolean bool, String str, String str2, String username, FieldError fieldError) {
        super();
        // Only username is checked for null; the empty-string default satisfies this check, while
        // destination and deliveryMedium may still be null when the full constructor is called
        // directly.
        Intrinsics.checkNotNullParameter(username, "username");
        this.confirmationState = bool;
        this.destination = str;
        this.deliveryMedium = str2;
        this.username = username;
        this.formError = fieldError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof SignUpEvent) && Intrinsics.areEqual(this.confirmationState, ((SignUpEvent) obj).confirmationState) && Intrinsics.areEqual(this.destination, ((SignUpEvent) obj).destination) && Intrinsics.areEqual(this.deliveryMedium, ((SignUpEvent) obj).deliveryMedium) && Intrinsics.areEqual(this.username, ((SignUpEvent) obj).username) && Intrinsics.areEqual(this.formError, ((SignUpEvent) obj).formError)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.confirmationState;
        int i = 0;
        // Each field is folded in order with multiplier 31, and a null counts as 0. An event with
        // all five fields null except an empty username therefore hashes to 0, because
        // "".hashCode() is 0.
        int hashCode = (bool != null ? bool.hashCode() : 0) * 31;
        String str = this.destination;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.deliveryMedium;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.username;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        FieldError fieldError = this.formError;
        if (fieldError != null) {
            i = fieldError.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        return "SignUpEvent(confirmationState=" + this.confirmationState + ", destination=" + this.destination + ", deliveryMedium=" + this.deliveryMedium + ", username=" + this.username + ", formError=" + this.formError + ")";
    }
}
