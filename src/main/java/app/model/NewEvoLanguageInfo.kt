/*
 * Pairs a language code with a brand type code, both kept as integers.
 */
package app.model

data class NewEvoLanguageInfo(

    val currentLanguage: Int,
    val currentBrandType: Int

)
