/*
 * Offers three gender choices and a single-choice dialog to pick one. getGenders builds a new list
 * in a fixed order (M, F, U) on each call. The dialog labels, the preselected index and the
 * clicked position all index into that same order, so reordering it changes all three together.
 */
package app.gender

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import app.auth5.GenderStrings

object GenderUtils {
    fun getGenders() = arrayOf(
        GenderModel(GenderStrings.male, "M"),
        GenderModel(GenderStrings.female, "F"),
        GenderModel(GenderStrings.unspecified, "U")
    ).asList()

    /**
     * Returns null for a null or unknown code.
     */
    fun findByCode(genderCode: String?) = getGenders().find { it.genderCode == genderCode }

    fun showGenderDialog(context: Context, genderCode: String?, onGenderSelected: (GenderModel) -> Unit) {
        val dialogBuilder = AlertDialog.Builder(context)
            .setTitle(context.getString(GenderStrings.gender_dialog_title))
        val genders = getGenders().map { context.getString(it.displayName) }.toTypedArray()
        // Gives -1 when genderCode is null or unknown, which leaves no item checked.
        val selectedGenderIndex = getGenders().indexOfFirst { genderCode == it.genderCode }

        dialogBuilder.setSingleChoiceItems(
            genders,
            selectedGenderIndex
        ) { dialog, itemPosition ->
            notifySelection(onGenderSelected, dialog, itemPosition)
        }.show()
    }

    private fun notifySelection(onGenderSelected: (GenderModel) -> Unit, dialog: DialogInterface, itemPosition: Int) {
        onGenderSelected(getGenders()[itemPosition])
        dialog.dismiss()
    }
}
