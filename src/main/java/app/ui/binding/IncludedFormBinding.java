/*
 * Binds the included_form layout: a ConstraintLayout root with an action button, two text views
 * and an included profile header whose views get their own nested binding. bind resolves the ids
 * in order and wraps the included view through ProfileHeaderBinding.bind before building the
 * binding. Any missing id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the included form layout.
 */
public final class IncludedFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id submitButton.
   */
  public final Button actionButton;

  public final ProfileHeaderBinding includedLayout;

  /**
   * Filled from the view with id subtitleText.
   */
  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Only bind builds this, after every lookup has succeeded.
   */
  private IncludedFormBinding(ConstraintLayout rootView, Button actionButton,
      ProfileHeaderBinding includedLayout, TextView primaryText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedLayout = includedLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludedFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludedFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.included_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.submitButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The included view is null-checked as a plain View first, so a missing include is reported
      // under includedLayout before ProfileHeaderBinding.bind looks inside it.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_includedLayout = ProfileHeaderBinding.bind(includedLayout);

      // The cast to ConstraintLayout assumes the bound root has that type.
      return new IncludedFormBinding((ConstraintLayout) rootView, actionButton, binding_includedLayout,
          primaryText, secondaryText);
    }
    // Resolves the id of the failed lookup to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
