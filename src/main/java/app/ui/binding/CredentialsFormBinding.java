/*
 * Binds the credentials_form layout: a ConstraintLayout root with a submit button plus username
 * and password fields, each an edit text with its surrounding TextInputLayout. An inflate overload
 * hands the new tree to bind, which checks all five ids in order. bind then builds the binding, or
 * throws a NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the credentials form layout.
 */
public final class CredentialsFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is credentialsButton; no submitButton id is used in this
   * binding.
   */
  public final Button submitButton;

  public final TextInputEditText usernameInput;

  public final TextInputLayout usernameLayout;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  /**
   * Only bind constructs this, passing the five views by position in this order.
   */
  private CredentialsFormBinding(ConstraintLayout rootView,
      Button submitButton, TextInputEditText usernameInput,
      TextInputLayout usernameLayout, TextInputEditText passwordInput,
      TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CredentialsFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CredentialsFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.credentials_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CredentialsFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // If this first lookup fails, the error names credentialsButton, which is the id to look for
      // in the layout.
      id = R.id.credentialsButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      TextInputEditText usernameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The password views are checked after both username views, so a missing password field is
      // reported only when the username pair is present.
      id = R.id.passwordInput;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is
      // another type.
      return new CredentialsFormBinding((ConstraintLayout) rootView, submitButton, usernameInput,
          usernameLayout, passwordInput, passwordLayout);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
