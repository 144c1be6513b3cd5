package app.di;

import android.content.Context;
import app.res.Strings;
import dagger.internal.Preconditions;

/**
 * The binding of the team id the view models load the app's content with: the client id of its
 * Bridge content, from the app's resources.
 */
public final class TeamIdModule_ProvideTeamIdFactory {
    private TeamIdModule_ProvideTeamIdFactory() {
    }

    public static String provideTeamId(Context context) {
        return Preconditions.checkNotNullFromProvides(context.getString(Strings.bridgeClientId));
    }
}
