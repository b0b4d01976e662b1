/*
 * Immutable result of FormValidator.validate: the overall isValid flag, the inputs that were
 * checked and a per-key pass/fail map. Equality and hashing include all three fields.
 */
package app.account.events;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FormEvent {
    public final Map<String, String> getInputs() {
        return this.inputs;
    }

    public final Map<String, Boolean> getValidationResult() {
        return this.validationResult;
    }

    public final boolean getIsValid() {
        return this.isValid;
    }

    public FormEvent(boolean isValid, Map<String, String> inputs, Map<String, Boolean> validationResult) {
        super();
        // inputs must be non-null; validationResult may be null, and equals and hashCode tolerate
        // that.
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        this.isValid = isValid;
        this.inputs = inputs;
        this.validationResult = validationResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FormEvent) {
                FormEvent other = (FormEvent)o;
                if (this.isValid == other.isValid && Intrinsics.areEqual(this.inputs, other.inputs) && Intrinsics.areEqual(this.validationResult, other.validationResult)) {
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
        int result = this.isValid ? 1 : 0;
        // This normalisation changes nothing, since result is already 0 or 1.
        if (result != 0) {
            result = 1;
        }

        result *= 31;
        Map<String, String> inputs = this.inputs;
        int resultHash = 0;
        // Worked example: isValid true, an empty inputs map (hash 0) and a null validationResult
        // give (1 × 31 + 0) × 31 + 0 = 961.
        result = (result + (inputs != null ? inputs.hashCode() : 0)) * 31;
        Map<String, Boolean> validationResult = this.validationResult;
        if (validationResult != null) {
            resultHash = validationResult.hashCode();
        }

        return result + resultHash;
    }

    @Override
    public String toString() {
        return "FormEvent(isValid=" + this.isValid + ", inputs=" + this.inputs + ", validationResult=" + this.validationResult + ")";
    }

    public final boolean isValid;
    /**
     * The map is stored as given, so a caller that keeps a mutable reference to it can still
     * change what this event reports.
     */
    public final Map<String, String> inputs;
    public final Map<String, Boolean> validationResult;
}
