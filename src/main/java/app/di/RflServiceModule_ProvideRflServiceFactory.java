package app.di;

import android.content.Context;
import com.cysanix.rugby.rfl.data.rfl.RflService;
import dagger.internal.Preconditions;

/** The binding of RflService: AppModule.provideRflService, checked not null as a provision. */
public final class RflServiceModule_ProvideRflServiceFactory {
    private RflServiceModule_ProvideRflServiceFactory() {
    }

    public static RflService provideRflService(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRflService(context));
    }
}
