/*
 * Component contract that performs member injection on a given BridgeFormBottomSheetFragment.
 */
package app.bridge3;

public interface FormSheetInjector {
    void injectBridgeFormFragment(BridgeFormBottomSheetFragment bridgeFormBottomSheetFragment);
}
