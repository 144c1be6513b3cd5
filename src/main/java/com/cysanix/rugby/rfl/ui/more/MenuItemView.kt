/*
 * A compound menu row that inflates an icon, label and badge layout into itself. It fills them
 * from XML attributes at construction, or later from a MenuItem through setupMenuItem, which
 * overrides the attribute values. A null right icon leaves the badge as the attributes set it.
 */
package com.cysanix.rugby.rfl.ui.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.StyleableIds
import app.viewbinding.ImageTextBinding
import menu.MenuItem

class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ImageTextBinding = ImageTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.MenuItemView)
        val leftIconResId = a.getResourceId(StyleableIds.leftIcon, 0)
        binding.icon.setImageResource(leftIconResId)
        val rightIconResId = a.getResourceId(StyleableIds.rightIcon, 0)
        binding.badge.setImageResource(rightIconResId)
        val titleResId = a.getString(StyleableIds.MenuItemView_title)
        binding.label.text = titleResId
        // The typed array must be recycled after its last read, so every attribute lookup has to
        // stay above this line.
        a.recycle()
    }

    fun setupMenuItem(menuItem: MenuItem) {
        binding.label.text = menuItem.title
        setOnClickListener { menuItem.onClicked() }
        binding.icon.setImageResource(menuItem.leftIconResId)

        menuItem.rightIconResId?.let {
            binding.badge.setImageResource(it)
        }
    }
}
