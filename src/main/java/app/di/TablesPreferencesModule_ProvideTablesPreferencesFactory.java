package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/** The binding of SharedPreferences: AppModule.provideTablePreferences, checked not null as a provision. */
public final class TablesPreferencesModule_ProvideTablesPreferencesFactory {
    private TablesPreferencesModule_ProvideTablesPreferencesFactory() {
    }

    public static SharedPreferences provideTablesPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTablePreferences(context));
    }
}
