/*
 * Holds eighteen text styles, each in Compose snapshot state with a private setter. updateFrom is
 * the only way to change an instance, and composables that read a style recompose when it does.
 * The derived names below are getters evaluated on every read, so several names can share one
 * style: title, sectionTitle and titleMedium all return title3. copy gives a separate instance
 * whose later updates stay apart from this one.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class Typography(
    largeTitle: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    title3: TextStyle,
    headline: TextStyle,
    body: TextStyle,
    callout: TextStyle,
    subhead: TextStyle,
    footnote: TextStyle,
    caption1: TextStyle,
    caption2: TextStyle,
    secondaryHeadline: TextStyle,
    secondaryBody: TextStyle,
    secondaryCallout: TextStyle,
    secondarySubHeadline: TextStyle,
    secondaryFootnote: TextStyle,
    secondaryCaption1: TextStyle,
    secondaryCaption2: TextStyle
) {
    // Each style is held in snapshot state so that readers observe updates
    var largeTitle by mutableStateOf(largeTitle)
        private set
    var title1 by mutableStateOf(title1)
        private set
    var title2 by mutableStateOf(title2)
        private set
    var title3 by mutableStateOf(title3)
        private set
    var headline by mutableStateOf(headline)
        private set
    var body by mutableStateOf(body)
        private set
    var callout by mutableStateOf(callout)
        private set
    var subhead by mutableStateOf(subhead)
        private set
    var footnote by mutableStateOf(footnote)
        private set
    var caption1 by mutableStateOf(caption1)
        private set
    var caption2 by mutableStateOf(caption2)
        private set
    var secondaryHeadline by mutableStateOf(secondaryHeadline)
        private set
    var secondaryBody by mutableStateOf(secondaryBody)
        private set
    var secondaryCallout by mutableStateOf(secondaryCallout)
        private set
    var secondarySubHeadline by mutableStateOf(secondarySubHeadline)
        private set
    var secondaryFootnote by mutableStateOf(secondaryFootnote)
        private set
    var secondaryCaption1 by mutableStateOf(secondaryCaption1)
        private set
    var secondaryCaption2 by mutableStateOf(secondaryCaption2)
        private set

    // The names the screens read, each one of the eighteen styles above.
    val title: TextStyle get() = title3
    /**
     * header is the only name backed by title2. largeTitle, title1, secondaryBody,
     * secondaryCallout, secondarySubHeadline and secondaryCaption1 have no alias and are read by
     * their own names.
     */
    val header: TextStyle get() = title2
    val sectionTitle: TextStyle get() = title3
    val titleMedium: TextStyle get() = title3
    /**
     * titleSmall, toolbarTitle and eventTitle all resolve to headline, so replacing headline
     * through updateFrom restyles all three at once.
     */
    val titleSmall: TextStyle get() = headline
    val toolbarTitle: TextStyle get() = headline
    val eventTitle: TextStyle get() = headline
    val subtitle: TextStyle get() = subhead
    val subtitle1: TextStyle get() = subhead
    /**
     * body1 and bodyLarge both read body, while body2 and bodyMedium read callout, so these four
     * names rest on two styles.
     */
    val body1: TextStyle get() = body
    val bodyLarge: TextStyle get() = body
    val body2: TextStyle get() = callout
    val bodyMedium: TextStyle get() = callout
    val eventDetail: TextStyle get() = footnote
    val caption: TextStyle get() = caption1
    val labelSmall: TextStyle get() = caption2
    /**
     * button and periodTitle both resolve to secondaryHeadline, so they always match each other
     * but change independently of headline.
     */
    val button: TextStyle get() = secondaryHeadline
    val periodTitle: TextStyle get() = secondaryHeadline
    val time: TextStyle get() = secondaryFootnote
    val label: TextStyle get() = secondaryCaption2

    /**
     * The result has its own state holders seeded with the current styles, so later updateFrom
     * calls on either instance do not change the other.
     */
    fun copy(): Typography = Typography(
        largeTitle,
        title1,
        title2,
        title3,
        headline,
        body,
        callout,
        subhead,
        footnote,
        caption1,
        caption2,
        secondaryHeadline,
        secondaryBody,
        secondaryCallout,
        secondarySubHeadline,
        secondaryFootnote,
        secondaryCaption1,
        secondaryCaption2
    )

    /**
     * Assigns all eighteen styles in declaration order. TextStyle compares by value, so under the
     * default structural policy of mutableStateOf a style equal to the current one triggers no
     * recomposition.
     */
    fun updateFrom(newTypography: Typography) {
        largeTitle = newTypography.largeTitle
        title1 = newTypography.title1
        title2 = newTypography.title2
        title3 = newTypography.title3
        headline = newTypography.headline
        body = newTypography.body
        callout = newTypography.callout
        subhead = newTypography.subhead
        footnote = newTypography.footnote
        caption1 = newTypography.caption1
        caption2 = newTypography.caption2
        secondaryHeadline = newTypography.secondaryHeadline
        secondaryBody = newTypography.secondaryBody
        secondaryCallout = newTypography.secondaryCallout
        secondarySubHeadline = newTypography.secondarySubHeadline
        secondaryFootnote = newTypography.secondaryFootnote
        secondaryCaption1 = newTypography.secondaryCaption1
        secondaryCaption2 = newTypography.secondaryCaption2
    }
}
