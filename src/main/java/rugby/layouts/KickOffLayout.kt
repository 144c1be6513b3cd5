/*
 * Shows the time left until a kick-off date as four labelled columns (days, hours, minutes,
 * seconds), with an animation each time a number changes. KickOffLayout keeps one Countdown in
 * Compose state. A DisposableEffect keyed on the date runs a ticker flow in the composition's
 * coroutine scope, and each tick recomputes that state on the main dispatcher. Each recomposition
 * then passes the four fields to CountdownLayout. Supplying a new date disposes the running ticker
 * and starts a fresh one.
 */
package rugby.layouts

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.Strings
import app.theme.AppTheme
import app.util2.Countdown
import app.util2.countdownFrom
import app.util2.tickerFlow
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * Animates every change of value: the new number slides in from one full height above while the
 * old one slides out downward, and both fade. SizeTransform with clip = false keeps the moving
 * text from being cut at the content bounds. The modifier goes to the inner Text, not to
 * AnimatedContent.
 */
@Composable
private fun CountdownLayout(
    modifier: Modifier = Modifier,
    value: Int,
) {
    AnimatedContent(
        targetState = value,
        transitionSpec = {
            (slideInVertically { -it } + fadeIn() togetherWith
                slideOutVertically { it } + fadeOut())
                .using(SizeTransform(clip = false))
        },
        content = {
            Text(
                it.toString(),
                modifier = modifier,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline.copy(fontWeight = FontWeight.Bold)
            )
        }
    )
}

@Composable
fun KickOffLayout(
    modifier: Modifier = Modifier,
    date: LocalDateTime
) {
    // Jobs launched in this scope are cancelled when KickOffLayout leaves the composition.
    val scope = rememberCoroutineScope()
    // Starts at all zeros, so every column shows 0 until the first tick writes a value.
    var countdown by remember {
        mutableStateOf(Countdown(0, 0, 0, 0))
    }
    DisposableEffect(key1 = date) {
        // Ticks while the kick-off date is still in the future
        val disposable = tickerFlow(1, 0) { date.isAfter(LocalDateTime.now()) }
            .onEach {
                withContext(Dispatchers.Main) {
                    // When countdownFrom returns null, the display falls back to all zeros instead
                    // of keeping the previous value.
                    countdown = countdownFrom(date) ?: Countdown(0, 0, 0, 0)
                }
            }
            .launchIn(scope + Dispatchers.Main)
        // Runs on leaving composition and also before the effect restarts for a new date, so at
        // most one ticker updates countdown at a time.
        onDispose { disposable.cancel() }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 40 dp minimum width stops the column from narrowing when a value loses a digit,
            // for example going from 10 to 9.
            CountdownLayout (
                modifier = Modifier.widthIn(min = 40.dp),
                value = countdown.days
            )
            Text(
                text = stringResource(Strings.days),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            )
        }
        // This fixed 12 dp gap is added on top of the spacing from Arrangement.SpaceEvenly.
        Spacer(modifier = Modifier.width(12.dp))
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CountdownLayout(
                modifier = Modifier.widthIn(min = 40.dp),
                value = countdown.hours
            )
            Text(
                text = stringResource(Strings.hours),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CountdownLayout(
                modifier = Modifier.widthIn(min = 40.dp),
                value = countdown.minutes
            )
            Text(
                text = stringResource(Strings.minutes),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            )
        }
        // The seconds column after this gap changes on every tick, so it animates most often.
        Spacer(modifier = Modifier.width(12.dp))
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CountdownLayout(
                modifier = Modifier.widthIn(min = 40.dp),
                value = countdown.seconds
            )
            Text(
                text = stringResource(Strings.seconds),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            )
        }
    }

}
