/*
 * Immutable snapshot of a form: whether it is valid, the current inputs keyed by field name, and
 * an optional list of field errors. Equality and hashing compare all three, so an unchanged form
 * produces an equal snapshot.
 */
package app.account.viewmodel;

import java.util.List;
import java.util.Map;

import app.account.events.FieldError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormViewState {
    public final boolean valid;
    public final Map<String, String> inputs;
    public final List<FieldError> errors;

    /**
     * Bit 4 of the mask sets errors to null; the flag and the inputs map are always passed
     * through.
     */
    public FormViewState(boolean z, Map map, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(z, map, (i & 4) != 0 ? null : list);
    }

    public final List<FieldError> getErrors() {
        return this.errors;
    }

    public final Map<String, String> getInputs() {
        return this.inputs;
    }

    public final boolean isValid() {
        return this.valid;
    }

    public FormViewState(boolean z, Map<String, String> inputs, List<? extends FieldError> errors) {
        // inputs must not be null, whereas errors may be. The map and the list are stored as
        // given.
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        this.valid = z;
        this.inputs = inputs;
        this.errors = (List<FieldError>) errors;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof FormViewState) && this.valid == ((FormViewState) obj).valid && Intrinsics.areEqual(this.inputs, ((FormViewState) obj).inputs) && Intrinsics.areEqual(this.errors, ((FormViewState) obj).errors)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // valid contributes 1 or 0 before the multiply. For example, true with an empty map and
        // null errors gives (1*31 + 0)*31 + 0 = 961, because an empty map hashes to 0.
        boolean z = this.valid;
        int i2 = z ? 1 : 0;
        int i4 = i2 * 31;
        Map<String, String> map = this.inputs;
        int i5 = 0;
        int hashCode = (i4 + (map != null ? map.hashCode() : 0)) * 31;
        List<FieldError> list = this.errors;
        if (list != null) {
            i5 = list.hashCode();
        }
        return hashCode + i5;
    }

    @Override
    public String toString() {
        return "FormViewState(isValid=" + this.valid + ", inputs=" + this.inputs + ", errors=" + this.errors + ")";
    }
}
