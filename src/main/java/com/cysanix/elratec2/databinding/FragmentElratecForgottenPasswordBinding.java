/*
 * Binds the forgotten-password layout, whose LinearLayout root doubles as the password container
 * and must hold two children, an ElraTecEditText and a Button. Both inflate overloads feed into
 * bind. bind casts the root first, then looks up the children in order, and calls the private
 * constructor only when both are present.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.ElraTecEditText;

/**
 * Binds fragment_elratec_forgotten_password. The root LinearLayout is also exposed as
 * elratecEditPassword, so both fields refer to the same view. It is taken by casting, since the
 * child lookup does not match the root itself.
 */
public final class FragmentElratecForgottenPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout elratecEditPassword;

  @NonNull
  public final ElraTecEditText elratecEditProfileForgotPassword;

  @NonNull
  public final Button elratecForgotPasswordFinish;

  /**
   * Receives the root twice, as rootView and as elratecEditPassword, so getRoot and the public
   * field return the same object.
   */
  private FragmentElratecForgottenPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout elratecEditPassword,
      @NonNull ElraTecEditText elratecEditProfileForgotPassword,
      @NonNull Button elratecForgotPasswordFinish) {
    this.rootView = rootView;
    this.elratecEditPassword = elratecEditPassword;
    this.elratecEditProfileForgotPassword = elratecEditProfileForgotPassword;
    this.elratecForgotPasswordFinish = elratecForgotPasswordFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecForgottenPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecForgottenPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_elratec_forgotten_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root cast runs before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException before a missing child can be reported.
   */
  @NonNull
  public static FragmentElratecForgottenPasswordBinding bind(@NonNull View rootView) {
    // The root layout itself is the password container.
    LinearLayout elratecEditPassword = (LinearLayout) rootView;

    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = R.id.elratec_edit_profile_forgot_password;
      ElraTecEditText elratecEditProfileForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (elratecEditProfileForgotPassword == null) {
        break missingId;
      }

      // Checked second, so if both children are missing the message names only
      // elratec_edit_profile_forgot_password.
      id = R.id.elratec_forgot_password_finish;
      Button elratecForgotPasswordFinish = ViewBindings.findChildViewById(rootView, id);
      if (elratecForgotPasswordFinish == null) {
        break missingId;
      }

      // The second cast repeats the earlier one on the same object, so both constructor arguments
      // refer to one view.
      return new FragmentElratecForgottenPasswordBinding((LinearLayout) rootView,
          elratecEditPassword, elratecEditProfileForgotPassword, elratecForgotPasswordFinish);
    }
    // id holds the ID of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
