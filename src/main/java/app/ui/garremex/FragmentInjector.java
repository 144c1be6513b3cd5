package app.ui.garremex;

/**
 * The object from generatedComponent() is cast to this type in HiltFragment.inject().
 */
public interface FragmentInjector {

    /**
     * inject() passes the fragment itself, cast to GarreMexFragment.
     */
    void injectGarreMexFragment(GarreMexFragment fragment);
}
