// TEMPORARY OVERLAY (not committed), see Overlay.kt
package elratec.prizes
class PrizesSettingsFragment : androidx.fragment.app.Fragment() { companion object { fun newInstance(locale: String? = null) = PrizesSettingsFragment() } }
