/*
 * Checks a map of form fields by key and wraps the per-field outcomes in a FormEvent. Each entry
 * is tested with a rule chosen by its key, the boolean is recorded under that key, and the overall
 * flag is the AND of all recorded booleans.
 */
package app.account.events;

import com.galbevel.hpb.shared.ExtensionKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public final class FormValidator {
    public final FormEvent validate(Map<String, String> inputs) {
        Map<String, String> copy = MapsKt.toMutableMap(inputs);
        Map<String, Boolean> validationResult = new LinkedHashMap<>(MapsKt.mapCapacity(copy.size()));
        Iterator<Map.Entry<String, String>> entriesIterator = copy.entrySet().iterator();

        while(entriesIterator.hasNext()) {
            Map.Entry<String, String> entry = entriesIterator.next();
            boolean valid;

            String entryKey = entry.getKey();
            // Only the five keys below are accepted; any other key aborts the whole validation
            // with IllegalArgumentException instead of being recorded.
            switch (entryKey) {
                case "old_password":
                    // The value is compared against the caller's original map: if that map has no
                    // password entry, get returns null and any non-null old_password counts as
                    // valid.
                    valid = !Intrinsics.areEqual(entry.getValue(), inputs.get("password"));
                    break;
                case "confirm_password":
                    valid = Intrinsics.areEqual(entry.getValue(), inputs.get("password"));
                    break;
                case "password":
                    valid = ExtensionKt.isValidPassword(entry.getValue());
                    break;
                case "username":
                    if (!StringsKt.isBlank(entry.getValue()) && ExtensionKt.isValidEmail(entry.getValue())) {
                        valid = true;
                    } else {
                        valid = false;
                    }
                    break;
                case "mfaCode":
                    valid = !StringsKt.isBlank(entry.getValue());
                    break;

                default:
                    throw new IllegalArgumentException(entry.getKey() + " not found.");

            }

            validationResult.put(entry.getKey(), valid);
        }

        // The form is valid only when every field passed its check.
        Iterator<Boolean> iterator = validationResult.values().iterator();
        // An empty input map reaches this point with no results and throws, rather than reporting
        // a valid form.
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        } else {
            Object accumulator = iterator.next();

            while(iterator.hasNext()) {
                boolean next = iterator.next().booleanValue();
                // The fold walks every value; one false anywhere, for example a mismatched
                // confirm_password, makes the result false.
                accumulator = (Boolean)accumulator && next;
            }

            boolean isValid = ((Boolean)accumulator).booleanValue();

            return new FormEvent(
                    isValid,
                    MapsKt.toMap(copy),
                    validationResult
            );


        }
    }


}
