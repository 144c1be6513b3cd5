/*
 * Holds typed references to the date_picker layout under a LinearLayout root: one TextView and
 * three NumberPickers. inflate builds the tree and passes it to bind, which checks the four
 * children in field order and stops at the first one it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for date_picker (com.cysanix.rugby.rfl.ui.common.DatePickerView): the date, then year, month and day. */
public final class DatePickerBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView dateText;

    public final NumberPicker yearPicker;

    public final NumberPicker monthPicker;

    public final NumberPicker dayPicker;

    private DatePickerBinding(LinearLayout root, TextView dateText, NumberPicker yearPicker,
            NumberPicker monthPicker, NumberPicker dayPicker) {
        this.root = root;
        this.dateText = dateText;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DatePickerBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break reports the first view not
        // found: a layout lacking monthPicker reports that id, and dayPicker is never checked.
        missingId: {
            id = Ids.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = Ids.yearPicker;
            NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            id = Ids.monthPicker;
            NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            id = Ids.dayPicker;
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            return new DatePickerBinding((LinearLayout) rootView, dateText, yearPicker, monthPicker, dayPicker);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id names no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params; when attachToParent is true, a null parent
        // makes addView fail.
        View root = inflater.inflate(LayoutIds.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
