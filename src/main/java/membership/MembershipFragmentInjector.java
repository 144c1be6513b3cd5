package membership;

import app.settings2.AccountStore;
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment;

/** Sets the members that the membership and benefits fragment declares for injection. */
public final class MembershipFragmentInjector {
    private MembershipFragmentInjector() {
    }

    public static void injectPrefsManager(MembershipAndBenefitsFragment instance, AccountStore prefsManager) {
        instance.setPrefsManager(prefsManager);
    }
}
