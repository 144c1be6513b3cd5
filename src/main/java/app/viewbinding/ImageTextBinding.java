/*
 * Binds a ConstraintLayout layout with two images and a text label, either by inflating it through
 * inflate or by wrapping an existing view through bind. inflate inflates the image_text layout
 * detached, adds it to parent only on request and returns bind's result. A layout that lacks any
 * child therefore fails during inflate as well.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final ImageView badge;

  public final TextView label;

  private ImageTextBinding(ConstraintLayout rootView, ImageView icon, ImageView badge,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires icon, badge and label, in that order. The root must be a ConstraintLayout.
   */
  public static ImageTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // badge is found by the dot ID and label by home_score. Renaming those IDs in the layout
      // requires changing these lookups.
      id = Ids.dot;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = Ids.home_score;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, icon, badge, label);
    }
    // Reached only through a break, with id holding the ID of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
