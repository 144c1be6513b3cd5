package dialog

import android.app.AlertDialog
import android.content.Context
import java.util.Locale

/**
 * A list dialog of the given ISO country codes shown by their names in the device language;
 * picking one passes its code to onCountrySelected and closes the dialog. Built here, shown by the
 * caller.
 */
fun createCountrySelectDialog(
    context: Context,
    countries: Array<String>,
    onCountrySelected: (String) -> Unit
): AlertDialog {
    val names = countries.map { Locale(Locale.getDefault().language, it).displayCountry }.toTypedArray()
    return AlertDialog.Builder(context)
        .setItems(names) { _, position -> onCountrySelected(countries[position]) }
        .create()
}
