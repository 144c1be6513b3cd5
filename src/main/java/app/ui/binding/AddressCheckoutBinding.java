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
  private final ScrollView rootView;

  public final AddressFormView addressForm;

  public final Button continueButton;

  public final TextInputEditText firstNameInput;

  public final TextInputLayout firstNameLayout;

  public final TextInputEditText lastNameInput;

  public final TextInputLayout lastNameLayout;

  public final ProfileHeaderBinding includedLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  public final TextInputEditText postcodeInput;

  public final TextInputLayout postcodeLayout;

  public final Button saveButton;

  /**
   * Thirteen parameters in field declaration order. bind passes them positionally, so inserting a
   * view means updating both the field list and the call in bind.
   */
  private AddressCheckoutBinding(ScrollView rootView,
      AddressFormView addressForm, Button continueButton,
      TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
      TextInputEditText lastNameInput, TextInputLayout lastNameLayout,
      ProfileHeaderBinding includedLayout, TextInputEditText phoneInput,
      TextInputLayout phoneLayout, TextInputEditText postcodeInput,
      TextInputLayout postcodeLayout, Button saveButton) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.continueButton = continueButton;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.includedLayout = includedLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.postcodeInput = postcodeInput;
    this.postcodeLayout = postcodeLayout;
    this.saveButton = saveButton;
  }

  @Override
  public ScrollView b() {
    return rootView;
  }

  public static AddressCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddressCheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The view is added afterwards, so bind always gets the layout root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.address_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven direct lookups plus one nested binding, run in the order below. Only the first missing
   * view is reported, so after a fix a later missing view can surface on the next run.
   */
  public static AddressCheckoutBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.addressForm;
      AddressFormView addressForm = (AddressFormView) ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputEditText firstNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputEditText lastNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      // The include is only checked for presence here. The views inside it are resolved by
      // ProfileHeaderBinding.bind, and any exception from that call propagates unchanged.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // This runs before phoneInput is looked up. A failure inside the include is raised ahead of
      // any missing phone, postcode or save view.
      ProfileHeaderBinding binding_includedLayout = ProfileHeaderBinding.bind(includedLayout);

      id = R.id.phoneInput;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.postcodeInput;
      TextInputEditText postcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      id = R.id.postcodeLayout;
      TextInputLayout postcodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Any other root type throws
      // ClassCastException even when every child was found.
      return new AddressCheckoutBinding((ScrollView) rootView, addressForm, continueButton,
          firstNameInput, firstNameLayout, lastNameInput, lastNameLayout, binding_includedLayout,
          phoneInput, phoneLayout, postcodeInput, postcodeLayout, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example package:id/postcodeLayout when only that
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
