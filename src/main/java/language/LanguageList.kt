package language

import app.language.LanguageModel

/** The languages the app is translated into; none is chosen until the user taps one. */
fun getLanguageList() = arrayListOf(
    LanguageModel("English", "en"),
    LanguageModel("Español", "es"),
    LanguageModel("Français", "fr"),
    LanguageModel("हिन्दी", "hi"),
    LanguageModel("Português", "pt")
)
