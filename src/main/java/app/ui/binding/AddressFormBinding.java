/*
 * Binds the address_form layout: a ScrollView root holding an address form view, a submit button
 * and three text views. An inflate overload builds the view tree and passes it to bind, which
 * finds each required id in order and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import auth.R;

import com.cysanix.fs.auth.ui.common.AddressFormView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the address form layout.
 */
public final class AddressFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ScrollView rootView;

  public final AddressFormView addressForm;

  public final Button submitButton;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView secondaryText;

  /**
   * titleText comes before subtitleText here, and bind passes its arguments in this order.
   */
  private AddressFormBinding(ScrollView rootView,
      AddressFormView addressForm, Button submitButton,
      TextView titleText, TextView subtitleText, TextView secondaryText) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryText = secondaryText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static AddressFormBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, giving a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  public static AddressFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; a given parent only
    // supplies layout parameters until the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one checked
      // is reported.
      id = R.id.addressForm;
      AddressFormView addressForm = (AddressFormView) ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Assumes the bound root is a ScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new AddressFormBinding((ScrollView) rootView, addressForm, submitButton, titleText,
          subtitleText, secondaryText);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
