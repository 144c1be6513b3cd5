/*
 * Toolbar view that inflates its own layout and offers setters for the title, a background
 * resource or image, the logo, a play icon and a subtitle. Whether the back button appears is
 * fixed once, at construction, by a boolean resource. When it is shown, a tap goes back on the
 * hosting context. Each setter touches only its own bound view, so they can be called in any order
 * after construction.
 */
package com.cysanix.fs.common.ui.toolbar

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import databinding.FanScoreToolbarBinding
import app.image2.loadResizedMedia
import resources.R

internal class ElraTecToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the inflated child views directly.
     */
    val binding = FanScoreToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val showNav = resources.getBoolean(R.bool.show_back_button)
        if (showNav) {
            binding.toolbarBackButton.visibility = View.VISIBLE
            binding.toolbarBackButton.setOnClickListener { view ->
                val activity = context as? Activity
                activity?.onBackPressed()
            }
        } else {
            binding.toolbarBackButton.visibility = View.GONE
        }
    }

    /**
     * The link movement method lets link spans in the title respond to taps. Passing false does
     * not remove a movement method set by an earlier call.
     */
    fun setTitle(title: CharSequence, enableLinks: Boolean = true) {
        binding.toolbarTitle.text = title
        if (enableLinks) {
            binding.toolbarTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setBackground(resId: Int) {
        binding.toolbarBackground.setBackgroundResource(resId)
    }

    fun setBackgroundImage(url: String) {
        binding.toolbarBackgroundImage.loadResizedMedia(url)
    }

    /**
     * Null clears any logo currently shown.
     */
    fun setLogo(@DrawableRes logo: Int?) {
        if (logo == null) {
            binding.toolbarLogo.setImageDrawable(null)
        } else {
            binding.toolbarLogo.setImageDrawable(ContextCompat.getDrawable(context, logo))
        }
    }

    fun setOnBackgroundClickedListener(callback: () -> Unit) {
        // Replaces any click listener set earlier on the background view.
        binding.toolbarBackground.setOnClickListener { view ->
            callback.invoke()
        }
    }

    /**
     * Makes the icon visible. No method here hides it again.
     */
    fun setPlayIcon(resId: Int) {
        binding.toolbarPlayIcon.setImageResource(resId)
        binding.toolbarPlayIcon.visibility = View.VISIBLE
    }

    /**
     * Like the play icon, the subtitle stays visible after the first call.
     */
    fun setSubtitle(subtitle: String) {
        binding.toolbarSubtitle.visibility = View.VISIBLE
        binding.toolbarSubtitle.text = subtitle
    }
}
