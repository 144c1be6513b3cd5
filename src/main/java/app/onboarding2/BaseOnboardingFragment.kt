package app.onboarding2

import androidx.annotation.LayoutRes
import app.core.BaseFragment

/** Base of the onboarding steps: the step's layout, and its view models from the onboarding activity. */
open class BaseOnboardingFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes)
