/*
 * Hosts a LeaderboardFragment as a child fragment. It calls the navigator's emitFlag(false) while
 * started and emitFlag(true) once stopped.
 */
package app.leaderboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.leaderboard.LeaderboardFragment
import app.support.AppGlobals

class ContainerFragment : Fragment() {
    companion object Factory {
        fun create(): ContainerFragment = ContainerFragment()
    }
    /**
     * The layout is inflated without being attached; the fragment manager adds the returned view
     * to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { return inflater.inflate(NotificationItem.layoutId, container, false)
    }
    override fun onStart() { super.onStart(); AppGlobals.navigator.emitFlag(false)
    }
    override fun onStop() {
        super.onStop()
        AppGlobals.navigator.emitFlag(true)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A LeaderboardFragment goes into Serializer.containerId only when it holds none yet.
        if (getChildFragmentManager().findFragmentById(Serializer.containerId) == null) {
            // After recreation the child manager restores the earlier child, so it is found here,
            // and skipping the replace keeps its restored state.
            getChildFragmentManager().beginTransaction()
                .replace(Serializer.containerId, LeaderboardFragment.FACTORY.newInstance())
                .commit()
        }
    }
}
