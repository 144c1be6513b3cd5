package onboardingpages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OnboardingFragmentViewModelLookup implements Factory {
    /**
     * The key of the view model in the component's map: its fully qualified class name.
     */
    public static String viewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides("com.cysanix.rugby.rfl.ui.onboarding.fragments.OnboardingFragmentViewModel");
    }
}
