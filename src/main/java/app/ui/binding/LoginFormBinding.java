/*
 * Binds the login_form layout: a ConstraintLayout root with a login button and email and password
 * fields, each an edit text plus its TextInputLayout. Either inflate overload builds the tree and
 * passes it to bind. bind checks the five ids in order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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
 * View binding for the login form layout.
 */
public final class LoginFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button loginButton;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  /**
   * Filled from id loginPasswordInput, so the layout must use that id rather than passwordInput.
   */
  public final TextInputEditText passwordInput;

  /**
   * Filled from id loginPasswordLayout.
   */
  public final TextInputLayout passwordLayout;

  private LoginFormBinding(ConstraintLayout rootView, Button loginButton,
      TextInputEditText emailInput, TextInputLayout emailLayout,
      TextInputEditText passwordInput, TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching by hand below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.loginButton;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The password pair is found under the login-specific ids, so a missing password field is
      // reported as loginPasswordInput or loginPasswordLayout.
      id = R.id.loginPasswordInput;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.loginPasswordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's order; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, loginButton, emailInput, emailLayout,
          passwordInput, passwordLayout);
    }
    // Resolves the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
