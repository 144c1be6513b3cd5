package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cysanix.rugby.rfl.R

/**
 * A dialog with a title, a content fragment and a positive button, used for the fixtures and
 * tables filters. The content fragment implements [DialogCallbacks]: it is asked about the back
 * key and the positive button, and sets the result through its [DialogController]. When the
 * dialog closes with a result, the listener receives it; closed without one, the listener is not
 * called.
 */
class FilterDialog : DialogFragment(), DialogController {

    private var listener: ((Bundle) -> Unit)? = null
    private var result: Bundle? = null

    private val callbacks: DialogCallbacks?
        get() = childFragmentManager.findFragmentById(R.id.filterDialogContent) as? DialogCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered first: on a recreation the content is restored, and attached, in super.onCreate
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? DialogCallbacks)?.attachDialogController(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_TITLE)
                setTextAppearance(android.R.style.TextAppearance_Material_Title)
                val padding = (24 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding / 2)
            })
            addView(
                FrameLayout(context).apply { id = R.id.filterDialogContent },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            )
            addView(Button(context).apply {
                text = args.getCharSequence(ARG_POSITIVE)
                setOnClickListener {
                    // The content decides whether the dialog may close, after saving what was chosen
                    if (callbacks?.onConfirm(this@FilterDialog) != false) {
                        dismiss()
                    }
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = android.view.Gravity.END
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The window wraps its content by default, which leaves the list a narrow strip
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the content fragment is restored by the child fragment manager
        if (childFragmentManager.findFragmentById(R.id.filterDialogContent) == null) {
            val args = requireArguments()
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                requireContext().classLoader,
                args.getString(ARG_FRAGMENT)!!
            )
            fragment.arguments = args.getBundle(ARG_FRAGMENT_ARGS)
            childFragmentManager.beginTransaction()
                .add(R.id.filterDialogContent, fragment)
                .commitNow()
        }
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (callbacks?.onBackPressed(this@FilterDialog) != true) {
                    dismiss()
                }
            }
        })
    }

    /** The content fragment shown, or null before the dialog has its view or once it has closed. */
    fun currentFragment(): Fragment? =
        if (isAdded) childFragmentManager.findFragmentById(R.id.filterDialogContent) else null

    override fun setResult(result: Bundle) {
        this.result = result
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        result?.let { result ->
            this.result = null
            listener?.invoke(result)
        }
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var positiveButton: CharSequence? = null
        private var fragment: Class<out Fragment>? = null
        private var fragmentArgs: Bundle? = null
        private var listener: ((Bundle) -> Unit)? = null

        fun title(@StringRes title: Int) = apply { this.title = context.getText(title) }

        fun positiveButton(@StringRes text: Int) = apply { positiveButton = context.getText(text) }

        fun fragment(fragment: Class<out Fragment>, args: Bundle?) = apply {
            this.fragment = fragment
            fragmentArgs = args
        }

        /** Called with the content's result when the dialog closes with one. */
        fun listener(listener: (Bundle) -> Unit) = apply { this.listener = listener }

        fun build(): FilterDialog = FilterDialog().also { dialog ->
            dialog.arguments = bundleOf(
                ARG_TITLE to title,
                ARG_POSITIVE to positiveButton,
                ARG_FRAGMENT to requireNotNull(fragment) { "FilterDialog needs a content fragment" }.name,
                ARG_FRAGMENT_ARGS to fragmentArgs
            )
            dialog.listener = listener
        }
    }

    private companion object {
        const val ARG_TITLE = "FILTER_DIALOG_TITLE"
        const val ARG_POSITIVE = "FILTER_DIALOG_POSITIVE"
        const val ARG_FRAGMENT = "FILTER_DIALOG_FRAGMENT"
        const val ARG_FRAGMENT_ARGS = "FILTER_DIALOG_FRAGMENT_ARGS"
    }
}
