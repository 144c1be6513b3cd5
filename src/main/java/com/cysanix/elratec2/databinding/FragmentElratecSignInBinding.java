/*
 * Binds fragment_elratec_sign_in by inflating it, or by taking an already inflated root, and
 * resolves three buttons and two ElraTecEditText fields by id. A successful bind returns an object
 * whose fields all point into that root's hierarchy. Any absent id aborts with an exception naming
 * it.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.ElraTecEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_sign_in with a LinearLayout root. Both input fields must be
 * ElraTecEditText in the layout, or bind fails its cast.
 */
public final class FragmentElratecSignInBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, the class bind casts the root to; a layout with another root type fails
   * that cast.
   */
  private final LinearLayout rootView;

  public final Button elratecDontHaveAccount;

  public final Button elratecSignInButton;

  public final ElraTecEditText elratecSignInEmail;

  public final Button elratecSignInForgot;

  public final ElraTecEditText elratecSignInPassword;

  /**
   * Argument order must match the field order. The three Button parameters, or the two
   * ElraTecEditText parameters, could be swapped without a compile error.
   */
  private FragmentElratecSignInBinding(LinearLayout rootView,
      Button elratecDontHaveAccount, Button elratecSignInButton,
      ElraTecEditText elratecSignInEmail, Button elratecSignInForgot,
      ElraTecEditText elratecSignInPassword) {
    this.rootView = rootView;
    this.elratecDontHaveAccount = elratecDontHaveAccount;
    this.elratecSignInButton = elratecSignInButton;
    this.elratecSignInEmail = elratecSignInEmail;
    this.elratecSignInForgot = elratecSignInForgot;
    this.elratecSignInPassword = elratecSignInPassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecSignInBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentElratecSignInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_sign_in, parent, false);
    // Attachment happens here because the inflate call above never attaches; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecSignInBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The five ids are tried alphabetically: dont_have_account, then sign_in_button, email, forgot
    // and password. With only the email and password fields missing, the message names
    // elratec_sign_in_email.
    missingId: {
      id = R.id.elratec_dont_have_account;
      Button elratecDontHaveAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecDontHaveAccount == null) {
        break missingId;
      }

      id = R.id.elratec_sign_in_button;
      Button elratecSignInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecSignInButton == null) {
        break missingId;
      }

      id = R.id.elratec_sign_in_email;
      ElraTecEditText elratecSignInEmail = (ElraTecEditText) ViewBindings.findChildViewById(rootView, id);
      if (elratecSignInEmail == null) {
        break missingId;
      }

      id = R.id.elratec_sign_in_forgot;
      Button elratecSignInForgot = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecSignInForgot == null) {
        break missingId;
      }

      id = R.id.elratec_sign_in_password;
      ElraTecEditText elratecSignInPassword = (ElraTecEditText) ViewBindings.findChildViewById(rootView, id);
      if (elratecSignInPassword == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null views.
      return new FragmentElratecSignInBinding((LinearLayout) rootView, elratecDontHaveAccount,
          elratecSignInButton, elratecSignInEmail, elratecSignInForgot, elratecSignInPassword);
    }
    // id keeps the value of the lookup that broke out, since the labeled block leaves it assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
