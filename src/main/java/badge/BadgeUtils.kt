/*
 * Loads badge drawable resources into an ImageView, chosen from an integer level or score, through
 * ContextCompat with the view's own context.
 */
package badge

import android.widget.ImageView
import androidx.core.content.ContextCompat
import leaderboard.BadgeDrawables

fun ImageView.setLevelDrawable(level: Int) {
    // Levels 1 to 5 map one to one; any other value shows level0.
    val drawableId = when (level) {
        1 -> BadgeDrawables.level1
        2 -> BadgeDrawables.level2
        3 -> BadgeDrawables.level3
        4 -> BadgeDrawables.level4
        5 -> BadgeDrawables.level5
        else -> BadgeDrawables.level0
    }
    setImageDrawable(ContextCompat.getDrawable(context, drawableId))
}

fun ImageView.setScoreRangeDrawable(score: Int) {
    // Ranges are half open and five wide, so 17 gives score15; 30 and up and negatives fall to
    // score30.
    val drawableId = when {
        score in 0 until 5 -> null
        score in 5 until 10 -> BadgeDrawables.score5
        score in 10 until 15 -> BadgeDrawables.score10
        score in 15 until 20 -> BadgeDrawables.score15
        score in 20 until 25 -> BadgeDrawables.score20
        score in 25 until 30 -> BadgeDrawables.score25
        else -> BadgeDrawables.score30
    }
    if (drawableId != null) {
        setImageDrawable(ContextCompat.getDrawable(context, drawableId))
    }
    else {
        setImageDrawable(null)
    }
}
