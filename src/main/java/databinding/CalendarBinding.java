/*
 * Binds the calendar layout, a LinearLayout root holding a month TextView and a
 * CompactCalendarView, to typed fields. IDs come from app.res.Ids and the layout from
 * app.res.LayoutIds. inflate creates the views and hands the root to bind, which finds the month
 * text first, then the calendar, and throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The fixtures calendar dialog: the month shown and the calendar. */
public final class CalendarBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView monthText;

    public final CompactCalendarView calendarView;

    private CalendarBinding(LinearLayout root, TextView monthText, CompactCalendarView calendarView) {
        this.root = root;
        this.monthText = monthText;
        this.calendarView = calendarView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * If monthText is found but calendarView is not, id holds Ids.calendarView at the break and
     * the exception names that resource. The root is cast to LinearLayout only once both are
     * present.
     */
    public static CalendarBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.monthText;
            TextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = Ids.calendarView;
            CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            return new CalendarBinding((LinearLayout) rootView, monthText, calendarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for a detached root with no parent.
     */
    public static CalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
