package app.di;

import android.content.Context;
import com.cysanix.fs2.auth.ElratecAuthProvider;
import dagger.internal.Preconditions;

/** The binding of ElratecAuthProvider: AppModule.provideAuthProvider, checked not null as a provision. */
public final class ElratecAuthModule_ProvideElratecAuthFactory {
    private ElratecAuthModule_ProvideElratecAuthFactory() {
    }

    public static ElratecAuthProvider provideElratecAuth(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthProvider(context));
    }
}
