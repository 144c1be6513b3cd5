/*
 * Holds one menu row's id, label, click action and icon resource ids, with equality over all five
 * fields. The id defaults to a fresh random UUID string, so two items built without an explicit id
 * never compare equal.
 */
package menu

import java.util.UUID

class MenuItem(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val onClicked: () -> Unit,
    val leftIconResId: Int,
    val rightIconResId: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (onClicked != other.onClicked) return false
        if (leftIconResId != other.leftIconResId) return false
        if (rightIconResId != other.rightIconResId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + onClicked.hashCode()
        result = 31 * result + leftIconResId.hashCode()
        // Each step multiplies by 31 before adding, so field order changes the result; a missing
        // right icon adds 0.
        result = 31 * result + (rightIconResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "MenuItem(" +
            "id=$id, " +
            "title=$title, " +
            "onClicked=$onClicked, " +
            "leftIconResId=$leftIconResId, " +
            "rightIconResId=$rightIconResId)"
}
