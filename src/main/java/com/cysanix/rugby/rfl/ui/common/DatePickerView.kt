/*
 * Shows a date as three number wheels for year, month and day, plus a line of formatted text. The
 * selected date is held in calendar. Every wheel change copies the wheel values into calendar.
 * Year and month changes then recompute the allowed ranges, and every change refreshes the text.
 * The ranges come from maxDate as an upper bound and, when junior is true, a lower bound of 1
 * January sixteen years back; both setters re-run the range logic at once.
 */
package com.cysanix.rugby.rfl.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.DatePickerStrings
import app.viewbinding.DatePickerBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DatePickerView  @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent and attached at once, so the wheels exist before init runs
     * setupPickers.
     */
    private val binding = DatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The selected date; the wheel listeners write into it and the date text is formatted from it.
     */
    var calendar: Calendar = Calendar.getInstance()

    private var maxCalendar = Calendar.getInstance()
    /**
     * Holds the moment of construction until junior is first set to true.
     */
    private var juniorCalendar = Calendar.getInstance()

    var junior = false
        set(value) {
            field = value
            if (value) {
                // Earliest allowed date for juniors: 1 January, 16 years ago
                juniorCalendar.time = Date()
                // Example: set on any day in 2024, this gives 1 January 2008, and the year wheel
                // then starts at 2008.
                juniorCalendar.add(Calendar.YEAR, -16)
                juniorCalendar.set(Calendar.MONTH, 0)
                juniorCalendar.set(Calendar.DAY_OF_YEAR, 1)
            }
            updatePickerRanges()
        }
    /**
     * Property initializers do not run the setter, so maxCalendar also starts at construction
     * time; assigning later moves the upper bound and re-clamps the wheels.
     */
    var maxDate  = Date()
        set(value) {
            field = value
            maxCalendar.time = value
            updatePickerRanges()
        }

    /**
     * Must stay below the property initializers, since setupPickers reads binding, maxDate and the
     * bound calendars.
     */
    init {
        this.setupPickers()
    }

    /**
     * Sets each wheel's bounds from the selected year: the maxDate year caps month and day, the
     * junior year floors them, and any other year allows all twelve months and the month's real
     * length. A wheel value outside the new bound is first moved onto it and written back to
     * calendar, then the text is refreshed and the bound applied.
     */
    private fun updatePickerRanges() {
        binding.yearPicker.minValue = 1900
        if (junior) {
            binding.yearPicker.minValue = juniorCalendar.get(Calendar.YEAR)
        }
        binding.yearPicker.maxValue = maxCalendar.get(Calendar.YEAR)
        binding.dayPicker.minValue = 1
        // Example: maxDate is 15 March 2024, the year is 2024 and the month wheel is at 7, so the
        // month is pulled to 3 with range 1..3; being March, a day of 20 becomes 15 and the day
        // range ends at 15.
        if (calendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)) {
            val maxCalMonth = maxCalendar.get(Calendar.MONTH) + 1
            if (binding.monthPicker.value > maxCalMonth) {
                binding.monthPicker.value = maxCalMonth
                calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
                updateDateText()
            }
            binding.monthPicker.maxValue = maxCalMonth
            binding.monthPicker.minValue = 1
            if (calendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)) {
                val maxCalDay = maxCalendar.get(Calendar.DAY_OF_MONTH)
                if (binding.dayPicker.value > maxCalDay) {
                    binding.dayPicker.value = maxCalDay
                    calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
                    updateDateText()
                }
                binding.dayPicker.maxValue = maxCalDay
            } else {
                // The month field is taken from the wheel before measuring, so getActualMaximum
                // uses that month's length, for example 29 for February 2024.
                calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
                val calDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (binding.dayPicker.value > calDay) {
                    binding.dayPicker.value = calDay
                    calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
                    updateDateText()
                }
                binding.dayPicker.maxValue = calDay
            }
        } else if (calendar.get(Calendar.YEAR) == juniorCalendar.get(Calendar.YEAR)) {
            // Because the junior setter puts the bound on 1 January, this month and the day bound
            // below both come out as 1 when junior is true.
            val juniorCalMonth = juniorCalendar.get(Calendar.MONTH) + 1
            if (binding.monthPicker.value < juniorCalMonth) {
                binding.monthPicker.value = juniorCalMonth
                calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
                updateDateText()
            }
            binding.monthPicker.maxValue = 12
            binding.monthPicker.minValue = juniorCalMonth
            if (calendar.get(Calendar.MONTH) == juniorCalendar.get(Calendar.MONTH)) {
                val juniorCalDay = juniorCalendar.get(Calendar.DAY_OF_MONTH)
                val calDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (binding.dayPicker.value < juniorCalDay) {
                    binding.dayPicker.value = juniorCalDay
                    calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
                    updateDateText()
                }
                binding.dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                binding.dayPicker.minValue = juniorCalDay
                binding.dayPicker.maxValue = calDay
            } else {
                calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
                val calDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (binding.dayPicker.value > calDay) {
                    binding.dayPicker.value = calDay
                    calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
                    updateDateText()
                }
                binding.dayPicker.minValue = 1
                binding.dayPicker.maxValue = calDay
            }
        } else {
            // The month names are assigned again before the range widens back to twelve entries.
            binding.monthPicker.displayedValues = resources.getStringArray(DatePickerStrings.monthNames)
            binding.monthPicker.maxValue = 12
            binding.monthPicker.minValue = 1
            calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
            val calDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (binding.dayPicker.value > calDay) {
                binding.dayPicker.value = calDay
                calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
                updateDateText()
            }
            binding.dayPicker.maxValue = calDay
        }
        binding.yearPicker.invalidate()
        binding.monthPicker.invalidate()
        binding.dayPicker.invalidate()
    }

    private fun updatePickersFromCalendar() {
        binding.yearPicker.value = calendar.get(Calendar.YEAR)
        binding.monthPicker.value = calendar.get(Calendar.MONTH) + 1
        binding.dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun updateDateText() {
        // Formats with the default locale, giving text such as 05 Mar 2024.
        val df: DateFormat = SimpleDateFormat("dd MMM yyyy")
        binding.dateText.text = df.format(calendar.time)
    }

    private fun setupPickers() {
        // Starts from maxDate, which at construction is the current time.
        calendar = Calendar.getInstance()
        calendar.time = maxDate

        // Ranges are set before the month names are attached and before the wheels receive
        // calendar's values.
        this.updatePickerRanges()

        binding.monthPicker.displayedValues = resources.getStringArray(DatePickerStrings.monthNames)
        binding.yearPicker.wrapSelectorWheel = false
        binding.monthPicker.wrapSelectorWheel = false
        binding.dayPicker.wrapSelectorWheel = false

        // Year and month changes can shift the month length and the bounds, so they re-run the
        // range logic; the day listener only copies and reformats.
        binding.yearPicker.setOnValueChangedListener { _, _, _ ->
            this.updateCalendarFromPickers()
            this.updatePickerRanges()
            this.updateDateText()
        }


        binding.monthPicker.setOnValueChangedListener { _, _, _ ->
            this.updateCalendarFromPickers()
            this.updatePickerRanges()
            this.updateDateText()
        }

        binding.dayPicker.setOnValueChangedListener { _, _, _ ->
            this.updateCalendarFromPickers()
            this.updateDateText()
        }

        this.updatePickersFromCalendar()
        this.updateDateText()
    }

    private fun updateCalendarFromPickers() {
        // Fields are set year, then month, then day from the wheels; the month wheel counts from 1
        // while Calendar.MONTH counts from 0.
        calendar.set(Calendar.YEAR, binding.yearPicker.value)
        calendar.set(Calendar.MONTH, binding.monthPicker.value - 1)
        calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)
    }

    fun setDate(date: Date) {
        calendar.time = date
        // The wheels are opened to their full spans first, so the new month and day are not
        // clamped by bounds left from the previous year; updatePickerRanges then narrows them
        // again.
        binding.monthPicker.minValue = 1
        binding.monthPicker.maxValue = 12
        binding.dayPicker.minValue = 1
        binding.dayPicker.maxValue = 31
        this.updatePickersFromCalendar()
        this.updatePickerRanges()
        this.updateDateText()
    }
}
