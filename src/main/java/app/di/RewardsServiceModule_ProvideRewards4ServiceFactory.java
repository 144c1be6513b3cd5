package app.di;

import android.content.Context;
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service;
import dagger.internal.Preconditions;

/** The binding of Rewards4Service: AppModule.provideRewards4Service, checked not null as a provision. */
public final class RewardsServiceModule_ProvideRewards4ServiceFactory {
    private RewardsServiceModule_ProvideRewards4ServiceFactory() {
    }

    public static Rewards4Service provideRewards4Service(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRewards4Service(context));
    }
}
