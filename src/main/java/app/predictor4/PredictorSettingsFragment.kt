/*
 * A settings screen that inflates a container layout and, once its view exists, puts a settings
 * home child fragment into it through the child fragment manager. It passes that child the
 * full-profile flag and optional locale read from its own arguments. Create it with newInstance so
 * those arguments exist; otherwise the flag falls back to false and the locale to null. In
 * onCreate it hands its lifecycle, a screen description and the activity to track. While it is
 * resumed it turns off the parent fragment's options menu, and it turns it back on when paused.
 */
package app.predictor4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysanix.tracker.core.models.Screen
import app.fragment.replaceFragment
import settings.home.SettingsHomeFragment
import tracking.track

class PredictorSettingsFragment : Fragment() {

    /**
     * Read from the arguments on first access, then reused; null if no locale was stored.
     */
    private val locale: String? by lazy {
        arguments?.getString(LOCALE)
    }

    fun addProfileFragment() {
        // The child's simple class name is passed as the tag, and the lambda builds the fragment
        // to insert.
        replaceFragment(
            childFragmentManager,
            R.id.predictor_settings_container,
            SettingsHomeFragment::class.java.simpleName
        ) {
            SettingsHomeFragment.newInstance(
                arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false,
                locale
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track(lifecycle, Screen("Settings", "predictor"), activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_predictor_settings, container, false)

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the parent's menu is shown only while this screen is not in
        // front.
        parentFragment?.setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        parentFragment?.setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addProfileFragment()
    }

    companion object {
        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
        private const val LOCALE = "LOCALE"

        /**
         * The locale defaults to null, so calling newInstance(true) gives the child a null locale.
         */
        fun newInstance(isFullProfile: Boolean, locale: String? = null): PredictorSettingsFragment =
            PredictorSettingsFragment().apply {
                arguments = Bundle()
                    .apply {
                        putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                        putString(LOCALE, locale)
                    }
            }
    }
}
