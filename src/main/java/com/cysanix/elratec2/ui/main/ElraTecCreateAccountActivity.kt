/*
 * Runs an account flow in a six-page ViewPager: a landing page, two registration steps, sign-in,
 * forgotten password and its confirmation. onCreate reads launch flags from the intent, builds the
 * adapter with the login, vouchers and tickets flags, starts screen tracking and jumps to the
 * requested page. A page listener then keeps the action bar colour and step counter matched to the
 * current page. Page positions are the SCREEN_* constants, so adapter order and those values must
 * stay in step. Back presses move between pages or close, and the fragment callbacks finish with a
 * result code for the caller.
 */
package com.cysanix.elratec2.ui.main

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.elratec2.databinding.ActivityElratecCreateAnAccountBinding
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1Fragment
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.tracker.core.models.Screen
import java.io.File
import tracking.trackPagerScreens

class ElraTecCreateAccountActivity : AppCompatActivity(), ElraTecLoginCallback, ElraTecCreateAccount2Fragment.AccountComplete {
    /**
     * The SCREEN_* values are positions in CreateAccountViewPager.fragments; the string values are
     * intent extra keys, and LOGIN, VOUCHERS and TICKETS are also the argument keys for the first
     * page.
     */
    companion object {
        val SCREEN_PREDIECTED = 0
        val SCREEN_REGISTER = 1
        val SCREEN_REGISTER2 = 2
        val SCREEN_SIGN_IN = 3
        val SCREEN_FORGOT_PASSWORD = 4
        val SCREEN_FORGOT_PASSWORD_COMPLETE = 5
        val SCREEN = "screen"
        val USER = "user"
        val ROOT = "root"
        val LOGIN = "login"
        val VOUCHERS = "vouchers"
        val TICKETS = "tickets"
    }

    private lateinit var binding: ActivityElratecCreateAnAccountBinding
    var viewPagerAdapter: CreateAccountViewPager? = null
    var root = false
    var login = false
    var vouchers = false
    var tickets = false
    var newAvatarImage: File? = null
    var user: UserProfile? = null

    var prePopulateLoginEmail = ""

    /**
     * Only page 0 gets the primary colour bar, and only the two registration pages show the
     * counter; the counter text is still set while it is hidden.
     */
    private fun drawPageCounter(page: Int) {
        if (page == SCREEN_PREDIECTED) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(baseContext, R.color.elratec_primary_color)))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(baseContext, android.R.color.transparent)))
        }

        if (page != SCREEN_REGISTER && page != SCREEN_REGISTER2) {
            binding.elratecCreateAnAccountPageCountContainer.visibility = View.GONE
        } else {
            binding.elratecCreateAnAccountPageCountContainer.visibility = View.VISIBLE
        }

        // The page index doubles as the counter: SCREEN_REGISTER shows as 1 of 2.
        binding.elratecCreateAnAccountPageCount.text = getString(R.string.elratec_create_an_account_page_counter, page, 2)
    }

    /**
     * Tracked names are the first half of each adapter pair, in page order, so this must run after
     * viewPagerAdapter is set or it tracks an empty list; the start index comes from the same
     * SCREEN extra used to pick the first page.
     */
    private fun setupViewPagerTracking() {
        val fragments = viewPagerAdapter?.fragments?.map { Screen(it.first) } ?: emptyList()
        binding.elratecCreateViewPager.trackPagerScreens(fragments, this, intent.getIntExtra(SCREEN, SCREEN_PREDIECTED))
    }

    /**
     * Jumps straight to a page with no scroll animation; screen should be one of the SCREEN_*
     * positions.
     */
    fun navigateTo(screen: Int) {
        binding.elratecCreateViewPager.setCurrentItem(screen, false)
    }

    /**
     * Animates one page forward from the current position.
     */
    fun nextFragment() {
        binding.elratecCreateViewPager.setCurrentItem(binding.elratecCreateViewPager.currentItem + 1)
    }

    override fun onAccountComplete() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * With root set, only the second registration step and forgotten password go back a page;
     * every other page, including sign-in, closes the activity. Otherwise the flow steps back
     * toward the landing page. For example, from page 2 back goes to 1, then 0, then super closes.
     */
    override fun onBackPressed() {
        if (root) {
            when (binding.elratecCreateViewPager.currentItem) {
                SCREEN_REGISTER2 -> {
                    binding.elratecCreateViewPager.setCurrentItem(binding.elratecCreateViewPager.currentItem - 1)
                }
                SCREEN_FORGOT_PASSWORD -> {
                    binding.elratecCreateViewPager.setCurrentItem(SCREEN_SIGN_IN, false)
                }
                else -> {
                    finish()
                }
            }
        } else {
            when (binding.elratecCreateViewPager.currentItem) {
                SCREEN_REGISTER, SCREEN_REGISTER2 -> {
                    binding.elratecCreateViewPager.setCurrentItem(binding.elratecCreateViewPager.currentItem - 1)
                }
                SCREEN_SIGN_IN -> {
                    binding.elratecCreateViewPager.setCurrentItem(SCREEN_PREDIECTED, false)
                }
                SCREEN_FORGOT_PASSWORD -> {
                    binding.elratecCreateViewPager.setCurrentItem(SCREEN_SIGN_IN, false)
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onUserLoggedIn() {

    }

    /**
     * Login and registration each finish with their own result code, which differs from the
     * RESULT_OK sent on account completion, so the caller can tell the outcomes apart.
     */
    override fun onElraTecLogin() {
        setResult(29546)
        finish()
    }

    override fun onElraTecRegister() {
        setResult(29547)
        finish()
    }

    override fun onElraTecLogout() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read only when present, so a missing key leaves the field at its default
        // of null or false.
        if (intent != null && intent.hasExtra(USER)) {
            user = intent.getParcelableExtra(USER)
        }

        if (null != intent && intent.hasExtra(ROOT)) {
            root = intent.getBooleanExtra(ROOT, false)
        }

        if (null != intent && intent.hasExtra(LOGIN)) {
            login = intent.getBooleanExtra(LOGIN, false)
        }

        if (null != intent && intent.hasExtra(VOUCHERS)) {
            vouchers = intent.getBooleanExtra(VOUCHERS, false)
        }

        if (null != intent && intent.hasExtra(TICKETS)) {
            tickets = intent.getBooleanExtra(TICKETS, false)
        }

        // The layout is inflated after the flags are read because the adapter built below needs
        // them.
        binding = ActivityElratecCreateAnAccountBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setTitle(null)

        viewPagerAdapter = CreateAccountViewPager(supportFragmentManager, login, vouchers, tickets)
        binding.elratecCreateViewPager?.adapter = viewPagerAdapter
        setupViewPagerTracking()

        // The page is set without animation, before the listener below is attached.
        if (null != intent && intent.hasExtra(SCREEN)) {
            binding.elratecCreateViewPager?.setCurrentItem(intent.getIntExtra(SCREEN, SCREEN_PREDIECTED), false)
        }

        viewPagerAdapter?.notifyDataSetChanged()
        // The listener is added after the first page is chosen, so it misses that selection; the
        // direct drawPageCounter call at the end covers it.
        binding.elratecCreateViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                drawPageCounter(position)
            }
        })
        drawPageCounter(binding.elratecCreateViewPager.currentItem)
    }

    /**
     * Builds all six fragments up front in SCREEN_* order, and only the landing page gets
     * arguments.
     */
    class CreateAccountViewPager internal constructor(fragmentManager: FragmentManager, login: Boolean, vouchers: Boolean, tickets: Boolean) : FragmentPagerAdapter(fragmentManager) {
        val fragments: List<Pair<String, Fragment>>

        init {
            val predictionsCompleteFragment = ElraTecPredictionsCompleteFragment()
            val bundle = Bundle()
            bundle.putBoolean(LOGIN, login)
            bundle.putBoolean(VOUCHERS, vouchers)
            bundle.putBoolean(TICKETS, tickets)
            predictionsCompleteFragment.arguments = bundle
            fragments = listOf(
                "ElraTec Predictions Complete" to predictionsCompleteFragment,
                "Create ElraTec Account" to ElraTecCreateAccount1Fragment(),
                "Complete ElraTec Account" to ElraTecCreateAccount2Fragment(),
                "ElraTec Sign In" to ElraTecLoginFragment(),
                "ElraTec Forgotten Password" to ElraTecForgottenPasswordFragment(),
                "ElraTec Forgotten Password Complete" to ElraTecForgottenPasswordCompleteFragment()
            )
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the prebuilt instance for the position rather than a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position].second
        }

    }
}
