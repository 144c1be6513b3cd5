package app.theme

import androidx.compose.ui.graphics.Color

/** The line between the rows of the filter lists. */
val DividerColor = Color(0x1F000000)

/** The grey boxes a table or a fixtures list shows while it loads, and their darker headings. */
val PlaceholderColor = Color(0xFFE6E6E6)

val HeaderPlaceholderColor = Color(0xFFC8C8C8)
