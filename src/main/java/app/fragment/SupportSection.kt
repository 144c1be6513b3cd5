package app.fragment

/** The support screen's sections that its host opens, sent as the fragment result's data. */
enum class SupportSection {
    LANGUAGE,
    DELETE_ACCOUNT,
    SOFTWARE_LICENSES
}
