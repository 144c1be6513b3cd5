/*
 * Wraps fragment_elratec_predictions_complete, a RelativeLayout holding three buttons and two text
 * views, and exposes each as a public final field. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind resolves the five ids in turn and either
 * constructs the binding or throws with the resource name of the first absent one.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_predictions_complete. Its root must be a RelativeLayout, as bind
 * casts to it and getRoot returns it with that type.
 */
public final class FragmentElratecPredictionsCompleteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button elratecPredictionsCompleteClose;

  public final Button elratecPredictionsCompleteCreateAccountButton;

  public final Button elratecPredictionsCompleteSignInButton;

  public final TextView elratecPredictionsCompleteSubTitle;

  public final TextView elratecPredictionsCompleteTitle;

  /**
   * bind passes the arguments by position in alphabetical id order. Swapping two arguments of the
   * same type, such as the two TextViews, would compile but bind the wrong views.
   */
  private FragmentElratecPredictionsCompleteBinding(RelativeLayout rootView,
      Button elratecPredictionsCompleteClose,
      Button elratecPredictionsCompleteCreateAccountButton,
      Button elratecPredictionsCompleteSignInButton,
      TextView elratecPredictionsCompleteSubTitle,
      TextView elratecPredictionsCompleteTitle) {
    this.rootView = rootView;
    this.elratecPredictionsCompleteClose = elratecPredictionsCompleteClose;
    this.elratecPredictionsCompleteCreateAccountButton = elratecPredictionsCompleteCreateAccountButton;
    this.elratecPredictionsCompleteSignInButton = elratecPredictionsCompleteSignInButton;
    this.elratecPredictionsCompleteSubTitle = elratecPredictionsCompleteSubTitle;
    this.elratecPredictionsCompleteTitle = elratecPredictionsCompleteTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecPredictionsCompleteBinding inflate(
      LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentElratecPredictionsCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_predictions_complete, parent, false);
    // The inflate call above uses attachToRoot false even here, so it returns the layout root for
    // bind. With attachToParent true and a null parent, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecPredictionsCompleteBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // If both sub_title and title were missing, the break comes at
    // elratec_predictions_complete_sub_title, the earlier one in lookup order, and only that id is
    // reported.
    missingId: {
      id = R.id.elratec_predictions_complete_close;
      Button elratecPredictionsCompleteClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteClose == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_create_account_button;
      Button elratecPredictionsCompleteCreateAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_sign_in_button;
      Button elratecPredictionsCompleteSignInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteSignInButton == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_sub_title;
      TextView elratecPredictionsCompleteSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteSubTitle == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_title;
      TextView elratecPredictionsCompleteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteTitle == null) {
        break missingId;
      }

      return new FragmentElratecPredictionsCompleteBinding((RelativeLayout) rootView,
          elratecPredictionsCompleteClose, elratecPredictionsCompleteCreateAccountButton,
          elratecPredictionsCompleteSignInButton, elratecPredictionsCompleteSubTitle,
          elratecPredictionsCompleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is the unchecked NullPointerException, so callers of inflate and bind need
    // no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
