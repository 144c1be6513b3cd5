package app.dialog

/**
 * Implemented by the fragment a [FilterDialog] shows. The dialog hands it its controller once the
 * fragment is attached, and asks it first about the back key and the positive button.
 */
interface DialogCallbacks {
    fun attachDialogController(dialogController: DialogController?)

    /** True when the content handled the back key itself; otherwise the dialog closes. */
    fun onBackPressed(dialogController: DialogController?): Boolean

    /** True when the positive button may close the dialog. */
    fun onConfirm(dialogController: DialogController?): Boolean
}
