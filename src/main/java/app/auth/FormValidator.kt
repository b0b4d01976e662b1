/*
 * Checks each form field according to its key, comparing some fields against the password entry.
 * It then bundles the inputs, the result for each field and an overall verdict into a FormEvent.
 */
package app.auth

import com.galbevel.hpb.shared.isStrongPassword
import com.galbevel.hpb.shared.matchesConfiguredPattern

class FormValidator {

    /**
     * Validates every input by its key; an unknown key throws.
     */
    fun validate(inputs:Map<String, String>):FormEvent{
        val inputsMap = inputs.toMutableMap()
        // old_password passes only when it differs from password, and confirm_password passes only
        // when it equals password; when password is absent these compare against null.
        val result = inputsMap.mapValues {
            when(it.key){
                "old_password" ->
                    it.value != inputs["password"]
                "username" ->
                    !it.value.isBlank() && it.value.matchesConfiguredPattern()
                "confirm_password" ->
                    it.value == inputs["password"]
                "mfaCode" ->
                    !it.value.isBlank()
                "password" ->
                    it.value.isStrongPassword()
                else -> throw IllegalArgumentException("${it.key} not found.")
            }
        }
        // reduce throws UnsupportedOperationException on an empty map, so an empty form raises an
        // error instead of returning a result.
        val isFormValid = result.values.reduce { acc, v ->
            acc && v
        }
        return FormEvent(
            isValid = isFormValid,
            inputs = inputsMap.toMap(),
            validationResult = result
        )
    }

    companion object
}
