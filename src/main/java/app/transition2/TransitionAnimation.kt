/*
 * Animation resource ids for a fragment transaction; the two pop ids are optional.
 */
package app.transition2

data class TransitionAnimation(
    val enter: Int,
    val exit: Int,
    val popEnter: Int?,
    val popExit: Int?
)
