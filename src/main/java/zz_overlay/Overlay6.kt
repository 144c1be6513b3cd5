// TEMPORARY OVERLAY (not committed), see Overlay.kt
package app.leaderboard2
class ContainerFragment : androidx.fragment.app.Fragment() { companion object Factory { fun create(): ContainerFragment = ContainerFragment() } }
