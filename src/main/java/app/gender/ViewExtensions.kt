package app.gender

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar

/**
 * Closes the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Snackbar.showSnackbar() = show()

fun styleSnackbar(snackbar: Snackbar) = snackbar.showSnackbar()

/**
 * A list dialog of the items as given; picking one passes it to onItemSelected and closes the
 * dialog. The dialog is built here and shown by the caller.
 */
fun Context.createSelectionDialog(items: Array<String>, onItemSelected: (String) -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setItems(items) { _, position -> onItemSelected(items[position]) }
        .create()
