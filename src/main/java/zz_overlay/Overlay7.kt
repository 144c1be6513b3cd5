// TEMPORARY OVERLAY (not committed), see Overlay.kt
package app.leagues
class LeaguesFragment : androidx.fragment.app.Fragment() { companion object { fun newInstance(): LeaguesFragment = LeaguesFragment() } }
