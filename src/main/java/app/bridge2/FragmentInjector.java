package app.bridge2;

/**
 * Implemented by the generated fragment component; the Hilt bases of the article fragment and the
 * poll sheet cast generatedComponent() to this type.
 */
public interface FragmentInjector {
    void injectBridgePollFragment(BridgePollFragment bridgePollFragment);

    void injectBridgeArticleFragment(BridgeArticleFragment bridgeArticleFragment);
}
