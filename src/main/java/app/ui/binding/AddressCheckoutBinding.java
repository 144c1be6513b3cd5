/*
 * Holds typed references to the views of the address_checkout layout: a ScrollView root with an
 * address form view, four text inputs each paired with its TextInputLayout, two buttons and a
 * nested profile header binding. Callers either use an inflate overload, which ends in bind, or
 * call bind on a view tree they already have. bind looks up every required id in a fixed order and
 * throws as soon as one is absent, so a returned binding has every looked-up view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import auth.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.common.AddressFormView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the address checkout layout.
 */
public final class AddressCheckoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot as the ViewBinding contract requires.
   */
  private final ScrollView rootView;

  public final AddressFormView addressForm;

  public final Button logoutButton;

  public final TextInputEditText dobInput;

  public final TextInputLayout dobLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  /**
   * Holds the nested binding built by ProfileHeaderBinding.bind from the included view, not the
   * raw included view itself.
   */
  public final ProfileHeaderBinding includedLayout;

  public final TextInputEditText genderInput;

  public final TextInputLayout genderLayout;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final Button saveButton;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded; bind passes the
   * views by position, so its argument order must match these parameters.
   */
  private AddressCheckoutBinding(ScrollView rootView,
      AddressFormView addressForm, Button logoutButton,
      TextInputEditText dobInput, TextInputLayout dobLayout,
      TextInputEditText emailInput, TextInputLayout emailLayout,
      ProfileHeaderBinding includedLayout, TextInputEditText genderInput,
      TextInputLayout genderLayout, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, Button saveButton) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.logoutButton = logoutButton;
    this.dobInput = dobInput;
    this.dobLayout = dobLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.includedLayout = includedLayout;
    this.genderInput = genderInput;
    this.genderLayout = genderLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.saveButton = saveButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached
   * anywhere.
   */
  public static AddressCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddressCheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that this call returns the layout's own root,
    // which bind needs; a non-null parent still supplies layout parameters, and attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.address_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressCheckoutBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.addressForm;
      AddressFormView addressForm = (AddressFormView) ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      // The view with id logoutButton is held in the local continueButton and passed as the
      // constructor's logoutButton argument; the locals for the dob, email, gender and password
      // views likewise carry other names.
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dobInput;
      TextInputEditText firstNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.dobLayout;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText lastNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // Looked up as a plain View and null-checked before ProfileHeaderBinding.bind wraps it, so a
      // missing include is reported under the includedLayout id.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_includedLayout = ProfileHeaderBinding.bind(includedLayout);

      id = R.id.genderInput;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText postcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout postcodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup has succeeded and throws
      // ClassCastException if the bound root is of another type.
      return new AddressCheckoutBinding((ScrollView) rootView, addressForm, continueButton,
          firstNameInput, firstNameLayout, lastNameInput, lastNameLayout, binding_includedLayout,
          phoneInput, phoneLayout, postcodeInput, postcodeLayout, saveButton);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, so the
    // message names the view, for example saveButton, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload can receive this exception too, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
