/*
 * Holds one language row: display name, code, and a mutable selected flag.
 */
package app.language

data class LanguageModel(
    val name: String,
    val code: String,
    var active: Boolean = false
)
