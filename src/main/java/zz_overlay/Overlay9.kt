// TEMPORARY OVERLAY (not committed), see Overlay.kt
package app.settings.support
class SupportFragment : app.core.BaseFragment() { companion object { fun newInstance(): SupportFragment = SupportFragment() } }
