/*
 * Shows one prize image, or a placeholder, for an optional locale passed in the arguments.
 * onCreate tracks the screen and gets the view model through PrizesViewModelFactory with
 * main-thread and IO schedulers. onViewCreated subscribes to items and then starts loading. Each
 * emitted item replaces the container's contents.
 */
package elratec.prizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.di2.AppServices
import app.image2.loadImage
import app.predictor4.LayoutIds
import tracking.ScreenTracker
import app.ui.events.viewBinding
import app.util2.observeChanges
import com.cysanix.fs.settings.ui.databinding.FragmentElratecPrizesBinding
import com.cysanix.tracker.core.models.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrizesSettingsFragment : Fragment() {

    private lateinit var viewModel: PrizesViewModel

    private var binding by viewBinding(FragmentElratecPrizesBinding::bind)

    /**
     * Null when newInstance was called without a locale, and it is read once per fragment
     * instance.
     */
    private val locale by lazy { arguments?.getString(LOCALE) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val binding = FragmentElratecPrizesBinding.inflate(inflater)
        // The delegate must hold the binding before observeViewModel reads binding.container.
        this.binding = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.track(lifecycle, Screen("Settings", null), activity)

        // ViewModelProviders hands back the same view model across configuration changes for this
        // fragment, but loadPrizes still runs again on each new view.
        viewModel = ViewModelProviders.of(
            this,
            PrizesViewModelFactory(AppServices.prizesRepository, AndroidSchedulers.mainThread(), Schedulers.io())
        )[PrizesViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        viewModel.loadPrizes(locale)
    }

    private fun observeViewModel() {
        viewModel.items.observeChanges(viewLifecycleOwner) {
            // Clearing the container first makes each emission replace the previous image instead
            // of adding another one.
            binding.container.removeAllViews()
            // Without any prize URL a placeholder is shown instead of the image
            if (it.defaultPrizeUrl == null && it.localisedUrl == null) {
                binding.container.addView(
                    LayoutInflater.from(requireContext()).inflate(
                        LayoutIds.placeholder,
                        binding.container,
                        false
                    )
                )

            } else {
                val image: ImageView =
                    LayoutInflater.from(requireContext()).inflate(LayoutIds.image, binding.container, false) as ImageView
                // The localised URL wins; for example a null localisedUrl with a set
                // defaultPrizeUrl loads the default.
                image.loadImage(
                    it.localisedUrl ?: it.defaultPrizeUrl
                )
                binding.container.addView(image)
            }
        }
    }

    companion object {

        private const val LOCALE = "LOCALE"

        /**
         * The locale goes into the arguments Bundle so it can be read back through the locale
         * property.
         */
        fun newInstance(locale: String? = null) = PrizesSettingsFragment().apply {
            arguments = Bundle().apply {
                putString(LOCALE, locale)
            }
        }
    }
}
