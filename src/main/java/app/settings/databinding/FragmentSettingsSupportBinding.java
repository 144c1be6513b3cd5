/*
 * Binds the five buttons of the support settings layout to fields, either by inflating the layout
 * or from a view already inflated. Both inflate overloads end in bind, which looks up each button
 * by id in a fixed order.
 */
package app.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.settings.R;

/**
 * Views of fragment_settings_support: terms, contact support, language, delete account and licences.
 */
public final class FragmentSettingsSupportBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button termsButton;

  public final Button contactSupportButton;

  public final Button languageButton;

  public final Button deleteAccountButton;

  public final Button softwareLicensesButton;

  private FragmentSettingsSupportBinding(ConstraintLayout rootView, Button termsButton, Button contactSupportButton, Button languageButton, Button deleteAccountButton, Button softwareLicensesButton) {
    this.rootView = rootView;
    this.termsButton = termsButton;
    this.contactSupportButton = contactSupportButton;
    this.languageButton = languageButton;
    this.deleteAccountButton = deleteAccountButton;
    this.softwareLicensesButton = softwareLicensesButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsSupportBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, as the binding's root.
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the layout
    // itself and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsSupportBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The labelled block is left only by a break on a missing view or by the return, so id then
    // holds the first id whose lookup gave null.
    missingId: {
      id = R.id.termsButton;
      Button termsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      Button contactSupportButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.languageButton;
      Button languageButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      Button deleteAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.softwareLicensesButton;
      Button softwareLicensesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (softwareLicensesButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSettingsSupportBinding((ConstraintLayout) rootView, termsButton, contactSupportButton, languageButton, deleteAccountButton, softwareLicensesButton);
    }
    // The id becomes its full resource name: with termsButton missing, the message ends in the
    // package name followed by ":id/termsButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
