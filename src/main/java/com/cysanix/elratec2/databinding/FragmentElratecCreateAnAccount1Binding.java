/*
 * Binds the first create-account layout: two ElraTecEditText fields, two buttons and a terms text
 * under a LinearLayout root. The static inflate overloads parse the layout and delegate to bind.
 * bind looks up each child in turn and constructs the binding only once all five are present. A
 * missing child ends bind with NullPointerException carrying that child's resource name, so
 * callers can use the public fields without null checks.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.ElraTecEditText;

/**
 * Typed references to the fragment_elratec_create_an_account_1 views: two ElraTecEditText
 * fields, two buttons and a terms text.
 */
public final class FragmentElratecCreateAnAccount1Binding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is not also exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button elratecAlreadyHaveAccount;

  @NonNull
  public final ElraTecEditText elratecCreateAnAccountEmail;

  @NonNull
  public final Button elratecCreateAnAccountNext;

  @NonNull
  public final ElraTecEditText elratecCreateAnAccountPassword;

  @NonNull
  public final TextView elratecCreateAnAccountTerms;

  /**
   * Private; bind supplies every argument after confirming it is non-null.
   */
  private FragmentElratecCreateAnAccount1Binding(@NonNull LinearLayout rootView,
      @NonNull Button elratecAlreadyHaveAccount,
      @NonNull ElraTecEditText elratecCreateAnAccountEmail,
      @NonNull Button elratecCreateAnAccountNext,
      @NonNull ElraTecEditText elratecCreateAnAccountPassword,
      @NonNull TextView elratecCreateAnAccountTerms) {
    this.rootView = rootView;
    this.elratecAlreadyHaveAccount = elratecAlreadyHaveAccount;
    this.elratecCreateAnAccountEmail = elratecCreateAnAccountEmail;
    this.elratecCreateAnAccountNext = elratecCreateAnAccountNext;
    this.elratecCreateAnAccountPassword = elratecCreateAnAccountPassword;
    this.elratecCreateAnAccountTerms = elratecCreateAnAccountTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecCreateAnAccount1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecCreateAnAccount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root. When attachToParent is true the root is
    // added below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_elratec_create_an_account_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecCreateAnAccount1Binding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Each lookup overwrites id before searching, so the value at a break identifies the failing
    // child. Example: with the email field absent, the second lookup returns null, id holds
    // R.id.elratec_create_an_account_email, and the remaining three are skipped.
    missingId: {
      id = R.id.elratec_already_have_account;
      Button elratecAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (elratecAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_email;
      ElraTecEditText elratecCreateAnAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountEmail == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_next;
      Button elratecCreateAnAccountNext = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountNext == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_password;
      ElraTecEditText elratecCreateAnAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountPassword == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_terms;
      TextView elratecCreateAnAccountTerms = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountTerms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentElratecCreateAnAccount1Binding((LinearLayout) rootView,
          elratecAlreadyHaveAccount, elratecCreateAnAccountEmail, elratecCreateAnAccountNext,
          elratecCreateAnAccountPassword, elratecCreateAnAccountTerms);
    }
    // Only runs after a break. The resource name of id becomes the suffix of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
