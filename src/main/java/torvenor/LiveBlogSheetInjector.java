package torvenor;

/**
 * Implemented by the generated fragment component; BaseFragment.inject casts generatedComponent()
 * to this type.
 */
public interface LiveBlogSheetInjector {
    void injectBridgeLiveBlogFragment(LiveBlogBottomSheetFragment liveBlogBottomSheetFragment);
}
