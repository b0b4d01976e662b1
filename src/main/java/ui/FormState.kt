package ui

import app.auth.ValidationError

/**
 * A checked form: whether every field passed, the values entered by field name, and one error
 * entry per checked field when the form failed.
 */
data class FormState(
    val isValid: Boolean,
    val inputs: Map<String, String>,
    val errors: List<ValidationError>? = null
)
