// TEMPORARY OVERLAY (not committed), see Overlay.kt
package about
class AboutFragment : app.core.BaseFragment()
