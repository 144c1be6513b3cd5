package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollTextBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView descriptionText;

  public final TextView titleText;

  public final Button button;

  private ScrollTextBinding(ScrollView rootView, TextView descriptionText, TextView titleText,
      Button button) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.button = button;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires descriptionText, titleText and close button, checked in that order, and reports the first
   * missing one by resource name. The ScrollView cast runs only after all three are found, so a
   * wrong root type throws ClassCastException instead.
   */
  public static ScrollTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Ids.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.close_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ScrollTextBinding((ScrollView) rootView, descriptionText, titleText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
