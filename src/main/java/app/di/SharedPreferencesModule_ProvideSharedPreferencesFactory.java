package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/** The binding of SharedPreferences: AppModule.provideNamedPreferences, checked not null as a provision. */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory {
    private SharedPreferencesModule_ProvideSharedPreferencesFactory() {
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNamedPreferences(context));
    }
}
