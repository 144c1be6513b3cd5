package rugby.layouts

/**
 * How much of a fixture header shows: all of it, or only the crests and the score once the
 * content under it has scrolled up.
 */
enum class TopBarMode {
    EXPANDED,
    COLLAPSED
}
