/*
 * Holds the submitted inputs, the result for each key and the overall verdict.
 */
package app.auth

data class FormEvent(
    val isValid: Boolean,
    val inputs: Map<String,String?>,
    val validationResult: Map<String, Boolean>?,
)
