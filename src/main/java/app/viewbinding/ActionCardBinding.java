/*
 * Binds an inflated card layout with a ConstraintLayout root to typed fields for a button, an
 * image and two text views. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find, reporting that one by resource name. Only when all four exist does it cast
 * the root and build the holder.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  private ActionCardBinding(ConstraintLayout rootView, Button actionButton, ImageView image,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionCardBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error lines below. id still holds
    // the ID that failed, so the message names the first missing child.
    missingId: {
      id = Ids.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.action_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ActionCardBinding((ConstraintLayout) rootView, actionButton, image, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
