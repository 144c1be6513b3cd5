// TEMPORARY OVERLAY (not committed), see Overlay.kt
package editpassword
class EditPasswordFragment : androidx.fragment.app.Fragment() { companion object { fun newInstance() = EditPasswordFragment() } }
