/*
 * Declares the injection entry point that receives a SplashActivity instance.
 */
package app.ui.splash;

import com.cysanix.rugby.rfl.ui.splash.SplashActivity;

public interface SplashActivityInjector {

    void injectSplashActivity(SplashActivity activity);
}
