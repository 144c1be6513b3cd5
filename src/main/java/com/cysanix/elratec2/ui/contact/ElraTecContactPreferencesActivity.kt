/*
 * Shows a swipeable set of contact-preference pages, one for each ClientContactPreferences passed
 * in the launching intent under CLIENT. onCreate copies the intent's list into preferences and
 * builds one fragment per entry, handing each fragment its entry as an argument. The inner adapter
 * serves pages straight from the shared fragments list. Each page reports the user's choice
 * through next, which saves it via profileRepo. When the save completes, next moves to the
 * following page, or closes the activity after the last one; on error it logs and shows a
 * Snackbar.
 */
package com.cysanix.elratec2.ui.contact

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.profile3.ElraTecProfileRepository
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.ActivityElratecContactPreferencesBinding
import com.cysanix.fs.profile.domain.ClientContactPreferences
import io.reactivex.functions.Action
import timber.log.Timber

class ElraTecContactPreferencesActivity : AppCompatActivity() {
  private lateinit var binding: ActivityElratecContactPreferencesBinding
  lateinit var profileRepo: ElraTecProfileRepository

  var preferences: MutableList<ClientContactPreferences> = mutableListOf()
  var adapter: ElraTecContactPreferencesAdapter? = null
  var fragments: MutableList<Fragment> = mutableListOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ElraTec.elraTecComponent.inject(this)

    binding = ActivityElratecContactPreferencesBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)
    setupToolbar()

    // Clearing first keeps the list equal to the intent's entries; a missing or null extra leaves
    // it empty, so the pager shows no pages.
    preferences.clear()
    if (intent.hasExtra(CLIENT)) {
      intent.getParcelableArrayListExtra<ClientContactPreferences>(CLIENT)?.let {
        preferences.addAll(it)
      }
    }

    // The adapter is attached while fragments is still empty; notifyDataSetChanged below makes the
    // pager re-read getCount once the list is filled.
    adapter = ElraTecContactPreferencesAdapter()
    binding.elratecContactPreferencesViewPager.adapter = adapter
    preferences.forEach {
      val fragment = ElraTecContactPreferencesFragment()
      fragment.arguments = Bundle()
      fragment.arguments?.putParcelable(CLIENT, it)
      fragments.add(fragment)
    }
    adapter?.notifyDataSetChanged()
  }

  private fun setupToolbar() {
    title = null
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
    }
    supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.elratec_primary_color)))
  }

  fun next(clientId: String, optIn: Boolean) {
    val disposable = profileRepo.saveContactPreferences(optIn, clientId, null)
    val onComplete = Action {
      val current = binding.elratecContactPreferencesViewPager.currentItem
      // With three pages, completing on page 0 or 1 advances by one, while completing on page 2
      // (size - 1) finishes the activity.
      if (current < fragments.size - 1) {
        binding.elratecContactPreferencesViewPager.currentItem = current + 1
      } else {
        finish()
      }
    }
    // On error the pager stays on the current page, so the user can choose again.
    disposable.subscribe(onComplete) {
      Timber.d(it, "Error updating contact preferences")
      findViewById<View>(android.R.id.content)?.let { Snackbar.make(it, R.string.elratec_contact_preference_update_error, Snackbar.LENGTH_SHORT).show() }
    }
  }

  /**
   * Both overrides read the activity's fragments list, so the pager's pages follow whatever that
   * list holds when it is queried.
   */
  inner class ElraTecContactPreferencesAdapter : FragmentStatePagerAdapter(supportFragmentManager) {
    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

    override fun getCount(): Int {
      return fragments.size
    }
  }

  companion object {
    /**
     * Key used both for the intent's array-list extra and for each fragment's single Parcelable
     * argument.
     */
    val CLIENT = "client"
  }
}
