package app.torrotra

/**
 * The scope that BridgeTheme runs its content on and that every content block renders in; the
 * blocks take it as their first argument, and nothing is read from it.
 */
interface BridgeThemeScope
