package rugby.layouts

/** The penalty cards a team can be shown, each drawn in its own colour. */
enum class CardType {
    RED,
    YELLOW
}
