package app.di;

import com.cysanix.fs2.profile.core.domain.ProfileDataSource;
import dagger.internal.Preconditions;

/** The binding of ProfileDataSource: AppModule.provideProfileDataSource, checked not null as a provision. */
public final class ProfileDataSourceModule_ProvideProfileDataSourceFactory {
    private ProfileDataSourceModule_ProvideProfileDataSourceFactory() {
    }

    public static ProfileDataSource provideProfileDataSource() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProfileDataSource());
    }
}
