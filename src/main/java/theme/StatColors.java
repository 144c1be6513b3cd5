package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The colours of the two sides in the match-centre stat rows (app/fixtures/MatchStatsComparer),
 * as Compose colours in their packed form, the form StatItem takes them in from Java.
 */
public final class StatColors {

    private StatColors() {
    }

    /** Dark blue for the home side. */
    public static long homeTeamColor() {
        return ColorKt.Color(0xFF1D3C8C);
    }

    /** Red for the away side, told apart from the home blue. */
    public static long awayTeamColor() {
        return ColorKt.Color(0xFFD0202E);
    }
}
