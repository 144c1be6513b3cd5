package app.analytics.events

import java.util.Locale

// The locale's language comes first, followed by the full tag of each fallback locale
fun buildLanguageList(locale: Locale?, fallbackLanguages: List<Locale>?): List<String> {
    return buildList {
        locale?.let {
            // Only the bare language is added, e.g. "en" for en-GB; a null locale adds nothing.
            add(it.language)
        }
        fallbackLanguages?.forEach {
            add(it.toLanguageTag())
        }
    }
}
