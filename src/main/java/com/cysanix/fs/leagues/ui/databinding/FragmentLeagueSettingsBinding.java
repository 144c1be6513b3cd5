/*
 * Binds the league settings layout's views to typed fields, so a fragment can use them without
 * looking each one up itself. Both inflate overloads inflate the layout detached, add it to the
 * parent only on request, and hand the root to bind. bind looks up six required children in a
 * fixed order and builds the holder only when all of them exist. At the first gap it throws a
 * NullPointerException naming that id, so a layout that drops or renames one of these ids fails at
 * binding rather than at first use.
 */
package com.cysanix.fs.leagues.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.fs.leagues.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_league_settings: the league's name (editable), its PIN with a copy button, and
 * the share, update and close buttons (app/leagues2/LeagueSettingsFragment).
 */
public final class FragmentLeagueSettingsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout whose root is another type throws
   * ClassCastException here even when every child is present.
   */
  private final LinearLayout rootView;

  public final Button closeButton;

  public final Button copyPinButton;

  public final TextInputEditText leagueNameInput;

  public final TextView leaguePin;

  public final Button shareButton;

  public final Button updateButton;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so none of the public view
   * fields is ever null.
   */
  private FragmentLeagueSettingsBinding(LinearLayout rootView, Button closeButton, Button copyPinButton, TextInputEditText leagueNameInput, TextView leaguePin, Button shareButton, Button updateButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.copyPinButton = copyPinButton;
    this.leagueNameInput = leagueNameInput;
    this.leaguePin = leaguePin;
    this.shareButton = shareButton;
    this.updateButton = updateButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLeagueSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLeagueSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root and
    // not the parent; bind needs that root, and addView attaches it afterwards. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_league_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLeagueSettingsBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.copy_pin_button;
      Button copyPinButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPinButton == null) {
        break missingId;
      }

      id = R.id.league_name_input;
      TextInputEditText leagueNameInput = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameInput == null) {
        break missingId;
      }

      id = R.id.league_pin;
      TextView leaguePin = ViewBindings.findChildViewById(rootView, id);
      if (leaguePin == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new FragmentLeagueSettingsBinding((LinearLayout) rootView, closeButton, copyPinButton, leagueNameInput, leaguePin, shareButton, updateButton);
    }
    // id still holds the lookup that failed. For example, if the close, copy and name views are
    // found but the PIN view is not, id is R.id.league_pin, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
