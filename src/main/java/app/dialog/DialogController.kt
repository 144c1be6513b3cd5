package app.dialog

import android.os.Bundle

/**
 * What the content of a [FilterDialog] may do with the dialog around it: close it, and leave the
 * result that the dialog's listener receives once it closes.
 */
interface DialogController {
    fun dismiss()

    fun setResult(result: Bundle)
}
