/*
 * Hides the host activity's bottom bar, removes the content frame's margins and shows the action
 * bar's up arrow while this fragment is attached, then undoes all three on detach, restoring a
 * bottom margin equal to the bar's height. Its view hosts a PredictorContainerFragment in a child
 * container, added at most once through the child fragment manager. The attach and detach steps
 * touch only views owned by the activity, so they depend on it having the bottom bar and content
 * frame ids. A lookup that finds nothing is skipped.
 */
package app.predictor2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import app.core.LayoutFragment
import app.res.Ids
import app.res.LayoutIds
import com.cysanix.elratec2.ui.PredictorContainerFragment

class PredictorFragment : LayoutFragment(layoutId = LayoutIds.fragment_predictor) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ctrlBar = requireActivity().findViewById<View>(Ids.bottomBar)
        ctrlBar?.visibility = View.GONE
        val frameLayout = requireActivity().findViewById<View>(Ids.contentFrame)
        // Zeroing the bottom margin lets the content fill the space the hidden bar took.
        frameLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0,0,0,0)
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onDetach() {
        super.onDetach()
        val ctrlBar = requireActivity().findViewById<View>(Ids.bottomBar)
        ctrlBar?.visibility = View.VISIBLE
        val frameLayout = requireActivity().findViewById<View>(Ids.contentFrame)
        if (frameLayout != null) {
            // The margin takes the bar's current height, so the content ends where the bar begins.
            val marginBottom = requireActivity().findViewById<View>(Ids.bottomBar).height

            frameLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(0,0,0,marginBottom)
            }
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Placed through the child manager, so the container fragment lives and dies with this
        // fragment; a restored or retained container keeps its place.
        if (childFragmentManager.findFragmentById(Ids.predictorContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(Ids.predictorContainer, PredictorContainerFragment(), PREDICTOR_FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        private const val PREDICTOR_FRAGMENT_TAG = "ELRATEC_CONTAINER_FRAGMENT_TAG"
    }
}
