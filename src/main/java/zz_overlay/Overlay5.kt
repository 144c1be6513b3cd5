// TEMPORARY OVERLAY (not committed), see Overlay.kt
package settings.home
class SettingsHomeFragment : androidx.fragment.app.Fragment() { companion object { fun newInstance(isFullProfile: Boolean, locale: String?) = SettingsHomeFragment() } }
