/*
 * Returns a fixed fully qualified class name string for the splash view model.
 */
package app.ui.splash;

public abstract class SplashViewModelNames {

    public static String getClassName() {
        return "com.cysanix.rugby.rfl.ui.splash.SplashViewModel";
    }
}
