package app.di;

import android.content.SharedPreferences;
import app.settings2.AccountStore;
import dagger.internal.Preconditions;

/** The binding of AccountStore: AppModule.provideSettingsStore, checked not null as a provision. */
public final class PrefsManagerModule_ProvidePrefsManagerFactory {
    private PrefsManagerModule_ProvidePrefsManagerFactory() {
    }

    public static AccountStore providePrefsManager(SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsStore(sharedPreferences));
    }
}
