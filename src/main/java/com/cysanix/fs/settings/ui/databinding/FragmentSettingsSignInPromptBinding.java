/*
 * Binds the sign-in prompt layout's logo image and its sign-in and sign-up buttons to typed
 * fields. Both inflate overloads end in bind. bind checks the three ids in the order logo,
 * sign-in, sign-up and stops at the first one that is absent, throwing a NullPointerException with
 * that id's resource name. When all three are found it wraps the root, which must be a
 * ConstraintLayout.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysanix.fs.settings.ui.R;

/**
 * Views of fragment_settings_sign_in_prompt: the club logo, sign in and sign up.
 */
public final class FragmentSettingsSignInPromptBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView clubLogo;

  public final Button signInButton;

  public final Button signUpButton;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private FragmentSettingsSignInPromptBinding(ConstraintLayout rootView, ImageView clubLogo, Button signInButton, Button signUpButton) {
    this.rootView = rootView;
    this.clubLogo = clubLogo;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsSignInPromptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsSignInPromptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with attachToParent false, so it never calls
    // addView on its null parent.
    View root = inflater.inflate(R.layout.fragment_settings_sign_in_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsSignInPromptBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.clubLogo;
      ImageView clubLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      return new FragmentSettingsSignInPromptBinding((ConstraintLayout) rootView, clubLogo, signInButton, signUpButton);
    }
    // For example, a layout without the sign-up button passes the first two lookups, and the
    // message then ends with that button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
