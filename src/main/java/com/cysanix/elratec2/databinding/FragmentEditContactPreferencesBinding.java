/*
 * Gives typed access to the fragment_edit_contact_preferences views, with a ConstraintLayout as
 * root. The flow matches the other bindings: inflate parses the layout and then calls bind. bind
 * looks up six children in a fixed order and builds the instance only if all are present.
 * Otherwise it throws NullPointerException naming the first absent id. contactPrefsRoot is the
 * root view itself, not a separate child.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

public final class FragmentEditContactPreferencesBinding implements ViewBinding {
  /**
   * Same object as contactPrefsRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final TextView contactPrefsBody;

  @NonNull
  public final ConstraintLayout contactPrefsRoot;

  @NonNull
  public final TextView contactPrefsTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * Reachable only through bind, which guarantees that none of these arguments is null.
   */
  private FragmentEditContactPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNo, @NonNull Button buttonYes, @NonNull ConstraintLayout buttonsLayout,
      @NonNull TextView contactPrefsBody, @NonNull ConstraintLayout contactPrefsRoot,
      @NonNull TextView contactPrefsTitle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.buttonsLayout = buttonsLayout;
    this.contactPrefsBody = contactPrefsBody;
    this.contactPrefsRoot = contactPrefsRoot;
    this.contactPrefsTitle = contactPrefsTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root even when a parent supplies layout params.
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_contact_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactPreferencesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was missing.
    // Example: when contact_prefs_title is absent, the four earlier lookups succeed, id ends at
    // R.id.contact_prefs_title, and imageView is never searched.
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

      id = R.id.contact_prefs_body;
      TextView contactPrefsBody = ViewBindings.findChildViewById(rootView, id);
      if (contactPrefsBody == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is taken by cast. A
      // non-ConstraintLayout root throws ClassCastException here, before the later lookups run.
      ConstraintLayout contactPrefsRoot = (ConstraintLayout) rootView;

      id = R.id.contact_prefs_title;
      TextView contactPrefsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPrefsTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new FragmentEditContactPreferencesBinding((ConstraintLayout) rootView, buttonNo,
          buttonYes, buttonsLayout, contactPrefsBody, contactPrefsRoot, contactPrefsTitle,
          imageView);
    }
    // Converts the int id to its resource name so the exception names the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
