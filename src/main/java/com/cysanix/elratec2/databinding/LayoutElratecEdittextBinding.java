/*
 * Binds the edit-text layout's views to typed fields: an EditText, a TextView and an ImageView
 * under a LinearLayout root. inflate creates and optionally attaches the layout, then bind finds
 * the three children in order and builds the binding, or throws naming the first id it could not
 * find.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout_elratec_edittext: the field, its label and the password toggle of ElraTecEditText.
 */
public final class LayoutElratecEdittextBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  private final LinearLayout rootView;

  public final EditText elratecEdittext;

  public final TextView elratecEdittextLabel;

  public final ImageView elratecEdittextTogglePassword;

  /**
   * Private: only bind calls it, after all three lookups succeeded, so every field is non-null.
   */
  private LayoutElratecEdittextBinding(LinearLayout rootView, EditText elratecEdittext, TextView elratecEdittextLabel, ImageView elratecEdittextTogglePassword) {
    this.rootView = rootView;
    this.elratecEdittext = elratecEdittext;
    this.elratecEdittextLabel = elratecEdittextLabel;
    this.elratecEdittextTogglePassword = elratecEdittextTogglePassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutElratecEdittextBinding inflate(LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutElratecEdittextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_elratec_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all three ids, or construction fails with a cast error
   * or the lookup fails with a missing-view error.
   */
  public static LayoutElratecEdittextBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.elratec_edittext;
      EditText elratecEdittext = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (elratecEdittext == null) {
        break missingId;
      }

      id = R.id.elratec_edittext_label;
      TextView elratecEdittextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecEdittextLabel == null) {
        break missingId;
      }

      id = R.id.elratec_edittext_toggle_password;
      ImageView elratecEdittextTogglePassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecEdittextTogglePassword == null) {
        break missingId;
      }

      return new LayoutElratecEdittextBinding((LinearLayout) rootView, elratecEdittext, elratecEdittextLabel, elratecEdittextTogglePassword);
    }
    // Only a break reaches here, so id holds the first missing view's id, named in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
