// TEMPORARY OVERLAY (not committed), see Overlay.kt
package auth.emailchange
class EditEmailFragment : androidx.fragment.app.Fragment() { companion object { fun newInstance() = EditEmailFragment() } }
