/*
 * Binds a ScrollView form with one EditText and one Button, both required and found by ID in bind.
 * A missing child aborts with NullPointerException naming its resource. Otherwise the root is cast
 * to ScrollView and the holder is built.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollInputBinding implements ViewBinding {
  private final ScrollView rootView;

  public final EditText inputField;

  public final Button submitButton;

  private ScrollInputBinding(ScrollView rootView, EditText inputField, Button submitButton) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ScrollInputBinding bind(View rootView) {
    int id;
    missingId: {
      // input_field is checked first, so if both children are missing the message names
      // input_field.
      id = Ids.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = Ids.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, and only after both
      // lookups succeed.
      return new ScrollInputBinding((ScrollView) rootView, inputField, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
