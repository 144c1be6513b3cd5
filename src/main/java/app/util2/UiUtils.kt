/*
 * Android UI helpers for dp conversion, raw text, view visibility, snackbars and toasts.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Uses the system display density and truncates the result. For example, 10 dp at density 2.625
 * gives 26.25, which becomes 26.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
fun Resources.readRawText(id: Int): String {
    // Reads the whole raw resource as UTF-8. use closes the reader even when reading throws.
    return openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
fun View.setVisibilityState(isVisible: Boolean, isRemainLayoutSpace: Boolean = false) {
    // isVisible wins. isRemainLayoutSpace only matters when hidden: INVISIBLE keeps the layout space,
    // GONE frees it.
    visibility = when {
        isVisible -> View.VISIBLE
        isRemainLayoutSpace -> View.INVISIBLE
        else -> View.GONE
    }
}
/** The same, for a view passed in: shown or gone. */
fun setVisibilityState(v: View, isVisible: Boolean) = v.setVisibilityState(isVisible)
/**
 * By default the snackbar attaches to the activity's content view. anchorView is passed to
 * setAnchorView as given, including null.
 */
fun Activity.showSnackbar(text: String, view: View = findViewById(android.R.id.content),
                          anchorView: View? = null, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    val snackbar = Snackbar.make(view, text, duration)
    snackbar.setAnchorView(anchorView)
    snackbar.show()
}
/**
 * The default view comes from requireActivity(), which throws when the fragment is not attached to
 * an activity.
 */
fun Fragment.showFragmentSnackbar(
    text: String,
    view: View = requireActivity().findViewById(android.R.id.content),
    anchorView: View? = null,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {

    val snackbar = Snackbar.make(view, text, duration)
    snackbar.setAnchorView(anchorView)
    snackbar.show()
}

/**
 * The message shows for Toast.LENGTH_SHORT unless another duration is given.
 */
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
