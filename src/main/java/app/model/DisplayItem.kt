/*
 * Contract for items that expose both a name and a separate displayName.
 */
package app.model

interface DisplayItem {
    val name: String
    val displayName: String
}
