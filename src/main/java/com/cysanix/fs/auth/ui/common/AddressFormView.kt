/*
 * Compound LinearLayout for an address form, with free-text fields for two lines, town, county and
 * postcode, plus a read-only country field. Country is chosen from a dialog of ISO country codes
 * sorted by their display name in the device language; the code is kept in country, while input1
 * shows only the localized name. Saved state wraps the superclass state and the selected code in a
 * Bundle, and restoring it shows the name again. Each read-only property delegates to its getter
 * function, with JvmName settings keeping the JVM signatures apart.
 */
package com.cysanix.fs.auth.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.InputsFormBinding
import dialog.createCountrySelectDialog
import app.util2.setVisibilityState
import java.util.Locale

internal class AddressFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the root attaches the inflated views directly to this layout.
     */
    private val binding = InputsFormBinding.inflate(LayoutInflater.from(context), this)
    var country: String? = null
        private set
    /**
     * Sorted once at construction, so a later locale change does not re-sort the list.
     */
    private val countries = Locale.getISOCountries()
        .sortedWith(Comparator { country1, country2 ->
            compareValues(
                Locale(Locale.getDefault().language, country1).displayCountry,
                Locale(Locale.getDefault().language, country2).displayCountry
            )
        })
        .toTypedArray()


    init {
        orientation = VERTICAL

        // The country is picked from a dialog instead of being typed in
        with(binding.input1) {
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) countrySelectDialog.show()
            }
            setOnClickListener { countrySelectDialog.show() }
            // TYPE_NULL keeps the soft keyboard away; the focus listener covers a tap that only
            // gives the field focus, and the click listener covers taps once it is focused.
            inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Stores the value even when it is not in countries; an unknown code or null then clears the
     * displayed text while country keeps that value, e.g. "GB" shows its localized name.
     */
    private fun setSelectedCountry(value: String?) {
        country = value
        val country = countries.firstOrNull { it == value }
        if (country != null) {
            binding.input1.setText(Locale(Locale.getDefault().language, country).displayCountry)
        } else {
            binding.input1.setText("")
        }
    }

    /**
     * Null parts become empty text; the input-to-part mapping must match the getters below, which
     * read the same fields.
     */
    fun fillAddress(
        line1: String?,
        line2: String?,
        town: String?,
        county: String?,
        postcode: String?,
        country: String?
    ) {
        binding.input3.setText(line1 ?: "")
        binding.input4.setText(line2 ?: "")
        binding.input6.setText(town ?: "")
        binding.input2.setText(county ?: "")
        binding.input5.setText(postcode ?: "")
        setSelectedCountry(country)
    }

    /**
     * Only a Bundle built by onSaveInstanceState is unpacked; any other state goes to the
     * superclass unchanged.
     */
    override fun onRestoreInstanceState(restoredState: Parcelable?) {
        if (restoredState is Bundle) {
            setSelectedCountry(restoredState.getString(SELECTED_COUNTRY_KEY))
            super.onRestoreInstanceState(
                restoredState.getParcelable(
                    SUPER_STATE_KEY
                )
            )
        } else {
            super.onRestoreInstanceState(restoredState)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
        state.putString(SELECTED_COUNTRY_KEY, country)
        return state
    }

    /**
     * Built on first show; this lazy delegate is assigned only after init runs, which works
     * because the listeners read it when triggered.
     */
    private val countrySelectDialog by lazy {
        createCountrySelectDialog(
            context,
            countries
        ) { text ->
            setSelectedCountry(text)
        }
    }

    /**
     * Hiding layout1 does not clear country, which is still saved and returned.
     */
    fun setCountryVisible(visible: Boolean) {
        binding.layout1.setVisibilityState(visible)
    }

    fun getCounty() = binding.input2.text.toString()
    fun getLine1() = binding.input3.text.toString()
    fun getLine2() = binding.input4.text.toString()
    fun getPostcode() = binding.input5.text.toString()
    fun getTown() = binding.input6.text.toString()

    /** The selected country's ISO code, as [country]. */
    @JvmName("selectedCountry")
    fun getCountry() = country

    /**
     * A property named line1 would otherwise get a JVM getter getLine1 clashing with the function
     * of that name; the same holds for the others.
     */
    @get:JvmName("line1Property")
    val line1: String get() = getLine1()
    @get:JvmName("line2Property")
    val line2: String get() = getLine2()
    @get:JvmName("townProperty")
    val town: String get() = getTown()
    @get:JvmName("countyProperty")
    val county: String get() = getCounty()
    @get:JvmName("postcodeProperty")
    val postcode: String get() = getPostcode()

    companion object {
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
        private const val SELECTED_COUNTRY_KEY = "SELECTED_COUNTRY_KEY"
    }
}
