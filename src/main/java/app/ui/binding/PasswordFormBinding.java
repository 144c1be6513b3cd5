/*
 * Binds the password_form layout: a ConstraintLayout root with a confirm button, a new-password
 * field and a confirmation field, each field an edit text plus its TextInputLayout. An inflate
 * overload builds the tree and passes it to bind. bind looks up each id in turn and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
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
 * View binding for the password form layout.
 */
public final class PasswordFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button confirmButton;

  public final TextInputEditText confirmInput;

  public final TextInputLayout confirmLayout;

  public final TextInputEditText newPasswordInput;

  public final TextInputLayout newPasswordLayout;

  /**
   * The constructor takes the new-password pair before the confirmation pair, although the
   * confirmation fields are declared first; bind passes its arguments in constructor order.
   */
  private PasswordFormBinding(ConstraintLayout rootView,
      Button confirmButton, TextInputEditText newPasswordInput,
      TextInputLayout newPasswordLayout, TextInputEditText confirmInput,
      TextInputLayout confirmLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PasswordFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PasswordFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PasswordFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The confirm button is checked first, so it is the view reported when it and input views
      // are all missing.
      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      TextInputEditText newPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      // The confirmation pair is checked after the new-password pair, matching the constructor's
      // parameter order.
      id = R.id.confirmInput;
      TextInputEditText confirmInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // The two edit texts share a type, as do the two layouts, so swapping either pair here would
      // compile but bind the wrong views.
      return new PasswordFormBinding((ConstraintLayout) rootView, confirmButton, newPasswordInput,
          newPasswordLayout, confirmInput, confirmLayout);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
