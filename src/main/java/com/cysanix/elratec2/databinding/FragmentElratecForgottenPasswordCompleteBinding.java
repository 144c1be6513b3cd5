/*
 * Binds the password-reset completion layout, a RelativeLayout root that must contain one Button
 * found by ID. Inflating goes through bind, which either returns a binding holding that button or
 * throws a NullPointerException naming the missing ID.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

/**
 * Binds fragment_elratec_forgotten_password_complete, whose RelativeLayout root must contain one
 * Button, elratecConfirmEmailCompleteClose.
 */
public final class FragmentElratecForgottenPasswordCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button elratecConfirmEmailCompleteClose;

  private FragmentElratecForgottenPasswordCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button elratecConfirmEmailCompleteClose) {
    this.rootView = rootView;
    this.elratecConfirmEmailCompleteClose = elratecConfirmEmailCompleteClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecForgottenPasswordCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecForgottenPasswordCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root, not the parent, reaches bind. addView
    // then attaches it by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_elratec_forgotten_password_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecForgottenPasswordCompleteBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its resource name.
    int id;
    // With one lookup the block has a single break, so when the error path runs, id can only name
    // elratec_confirm_email_complete_close.
    missingId: {
      id = R.id.elratec_confirm_email_complete_close;
      Button elratecConfirmEmailCompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (elratecConfirmEmailCompleteClose == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the button is found, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentElratecForgottenPasswordCompleteBinding((RelativeLayout) rootView,
          elratecConfirmEmailCompleteClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
