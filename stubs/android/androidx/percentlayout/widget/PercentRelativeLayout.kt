/*
 * Stand-in for androidx.percentlayout's PercentRelativeLayout, which the registry does not serve:
 * the app only inflates it from its layouts (fragment_elratec_predictors) and types the predictor
 * pager's root with it, so it is the RelativeLayout it extends, with the constructors inflation calls.
 */
package androidx.percentlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

open class PercentRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
