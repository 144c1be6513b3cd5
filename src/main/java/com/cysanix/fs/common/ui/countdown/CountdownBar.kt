/*
 * Shows a millisecond duration as four zero-padded fields for days, hours, minutes and seconds in
 * a layout inflated into this frame.
 */
package com.cysanix.fs.common.ui.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CountdownBarBinding
import java.util.concurrent.TimeUnit

internal class CountdownBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CountdownBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTimeRemaining(millis: Long) {
        // Each unit is taken whole and then subtracted before the next smaller unit is computed,
        // and any leftover milliseconds are dropped. For example, 90061000 ms gives 1 day, leaving
        // 3661000, then 1 hour, leaving 61000, then 1 minute, leaving 1000, then 1 second, so
        // every field shows "01".
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val millisWithoutDays = millis - TimeUnit.DAYS.toMillis(days)

        val hours = TimeUnit.MILLISECONDS.toHours(millisWithoutDays)
        val millisWithoutHours = millisWithoutDays - TimeUnit.HOURS.toMillis(hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisWithoutHours)
        val millisWithoutMinutes = millisWithoutHours - TimeUnit.MINUTES.toMillis(minutes)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisWithoutMinutes)

        // %02d only pads; it never truncates, so 100 days shows "100".
        binding.countdownDays.text = String.format("%02d", days)
        binding.countdownHours.text = String.format("%02d", hours)
        binding.countdownMinutes.text = String.format("%02d", minutes)
        binding.countdownSeconds.text = String.format("%02d", seconds)
    }
}
