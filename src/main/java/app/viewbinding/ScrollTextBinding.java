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

  public final TextView description;

  public final TextView title;

  public final Button closeButton;

  private ScrollTextBinding(ScrollView rootView, TextView description, TextView title,
      Button closeButton) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.closeButton = closeButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires description, title and close button, checked in that order, and reports the first
   * missing one by resource name. The ScrollView cast runs only after all three are found, so a
   * wrong root type throws ClassCastException instead.
   */
  public static ScrollTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ScrollTextBinding((ScrollView) rootView, description, title, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
