// Stand-in for the base library's language list, which can't be had here: a short list of languages.
package com.appmysite.baselibrary.language

class AMSLanguageValue {
    class Language(val code: String, val name: String, val title: String)

    fun getAllLanguages() = listOf(
        Language("en-GB", "English (UK)", "United Kingdom"),
        Language("en-US", "English (US)", "United States"),
        Language("fr-FR", "Français", "France")
    )
}
