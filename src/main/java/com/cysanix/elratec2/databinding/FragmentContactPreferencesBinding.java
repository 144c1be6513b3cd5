/*
 * Inflates the fragment_contact_preferences layout and gives the caller typed final references to
 * its views. inflate parses the layout and passes the root to bind. bind finds each required child
 * by id and hands them all to the private constructor. A layout without one of these children
 * fails inside bind, so the fields are never left null.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

public final class FragmentContactPreferencesBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind passes the same object as contactPrefsRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final LinearLayout contactPrefsRoot;

  @NonNull
  public final TextView elratecSignUpTerms;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView signUpDialogBody;

  @NonNull
  public final TextView signUpDialogSubtitle;

  @NonNull
  public final TextView signUpDialogTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentContactPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNo, @NonNull Button buttonYes, @NonNull ConstraintLayout buttonsLayout,
      @NonNull LinearLayout contactPrefsRoot, @NonNull TextView elratecSignUpTerms,
      @NonNull ImageView imageView, @NonNull TextView signUpDialogBody,
      @NonNull TextView signUpDialogSubtitle, @NonNull TextView signUpDialogTitle) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.buttonsLayout = buttonsLayout;
    this.contactPrefsRoot = contactPrefsRoot;
    this.elratecSignUpTerms = elratecSignUpTerms;
    this.imageView = imageView;
    this.signUpDialogBody = signUpDialogBody;
    this.signUpDialogSubtitle = signUpDialogSubtitle;
    this.signUpDialogTitle = signUpDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent;
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactPreferencesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Any break jumps past the constructor call to the error path, with id still holding the
    // failed lookup. Example: if button_no and button_yes are found but buttons_layout is not, id
    // stays R.id.buttons_layout and the message names that entry.
    missingId: {
      id = R.id.button_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Bound by cast rather than lookup, because findChildViewById searches only the root's
      // children, never the root itself. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout contactPrefsRoot = (LinearLayout) rootView;

      id = R.id.elratec_sign_up_terms;
      TextView elratecSignUpTerms = ViewBindings.findChildViewById(rootView, id);
      if (elratecSignUpTerms == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sign_up_dialog_body;
      TextView signUpDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogBody == null) {
        break missingId;
      }

      id = R.id.sign_up_dialog_subtitle;
      TextView signUpDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.sign_up_dialog_title;
      TextView signUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogTitle == null) {
        break missingId;
      }

      return new FragmentContactPreferencesBinding((LinearLayout) rootView, buttonNo, buttonYes,
          buttonsLayout, contactPrefsRoot, elratecSignUpTerms, imageView, signUpDialogBody,
          signUpDialogSubtitle, signUpDialogTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
