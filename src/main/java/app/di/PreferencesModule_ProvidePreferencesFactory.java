package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/** The binding of SharedPreferences: AppModule.provideFilterPreferences, checked not null as a provision. */
public final class PreferencesModule_ProvidePreferencesFactory {
    private PreferencesModule_ProvidePreferencesFactory() {
    }

    public static SharedPreferences providePreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFilterPreferences(context));
    }
}
