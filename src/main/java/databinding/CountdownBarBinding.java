/*
 * Binds the countdown_bar layout, a LinearLayout root with four TextViews for days, hours, minutes
 * and seconds, to typed fields. inflate creates the views and passes the root to bind, which looks
 * the four up in that order and builds the object only when all exist. Nothing here writes text
 * into them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.rugby.rfl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of countdown_bar: the days, hours, minutes and seconds of CountdownBar.
 */
public final class CountdownBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countdownDays;

  public final TextView countdownHours;

  public final TextView countdownMinutes;

  public final TextView countdownSeconds;

  private CountdownBarBinding(LinearLayout rootView, TextView countdownDays, TextView countdownHours, TextView countdownMinutes, TextView countdownSeconds) {
    this.rootView = rootView;
    this.countdownDays = countdownDays;
    this.countdownHours = countdownHours;
    this.countdownMinutes = countdownMinutes;
    this.countdownSeconds = countdownSeconds;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent here never reaches addView, because attachToParent is false.
   */
  public static CountdownBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountdownBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.countdown_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For instance, with countdown_minutes absent the search stops there, seconds is never looked
   * up, and the message ends with the resource name of countdown_minutes. Each cast to TextView
   * throws if the id belongs to a view of another type.
   */
  public static CountdownBarBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.countdown_days;
      TextView countdownDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }

      id = R.id.countdown_hours;
      TextView countdownHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownHours == null) {
        break missingId;
      }

      id = R.id.countdown_minutes;
      TextView countdownMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdown_seconds;
      TextView countdownSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      // The root is cast last, after every child is confirmed.
      return new CountdownBarBinding((LinearLayout) rootView, countdownDays, countdownHours, countdownMinutes, countdownSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
