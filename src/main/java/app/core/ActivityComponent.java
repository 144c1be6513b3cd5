package app.core;

import android.app.Activity;

import app.ui.splash.SplashActivityInjector;
import com.cysanix.rugby.rfl.ui.main.MainActivity;
import com.cysanix.rugby.rfl.ui.onboarding.OnboardingActivity;
import com.cysanix.rugby.rfl.ui.splash.SplashActivity;
import com.cysanix.rugby.rfl.ui.tables.KnockoutActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component: the activities' member injection, the view-model factory of
 * `by viewModels()`, and the fragment components of the activity's screens.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        SplashActivityInjector {

    public abstract void injectMainActivity(MainActivity mainActivity);

    public abstract void injectKnockoutActivity(KnockoutActivity knockoutActivity);

    public abstract void injectOnboardingActivity(OnboardingActivity onboardingActivity);

    /** Injects the activity with the method of its type; BaseActivity calls it once it has a context. */
    public void inject(Activity activity) {
        if (activity instanceof MainActivity) {
            injectMainActivity((MainActivity) activity);
        } else if (activity instanceof SplashActivity) {
            injectSplashActivity((SplashActivity) activity);
        } else if (activity instanceof OnboardingActivity) {
            injectOnboardingActivity((OnboardingActivity) activity);
        } else if (activity instanceof KnockoutActivity) {
            injectKnockoutActivity((KnockoutActivity) activity);
        }
    }
}
