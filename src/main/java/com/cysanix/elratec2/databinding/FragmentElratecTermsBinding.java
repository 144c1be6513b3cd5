/*
 * Binds the terms layout's views to typed fields. inflate creates the layout, optionally attaches
 * it to a parent, and hands the root to bind. bind looks up six children by id, three TextViews,
 * one ImageView and two Buttons, and either builds the binding or throws naming the first one
 * absent. All fields are final, so a binding keeps the views found when it was made.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_terms: one client's contact preference question with its yes and no.
 */
public final class FragmentElratecTermsBinding implements ViewBinding {
  /**
   * The layout's root, exposed as a LinearLayout through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView elratecTermsClient;

  public final TextView elratecTermsFooter;

  public final ImageView elratecTermsLogo;

  public final TextView elratecTermsMessage;

  public final Button elratecTermsNo;

  public final Button elratecTermsYes;

  /**
   * Private: instances come only from bind, after every lookup succeeded, so no field is null.
   */
  private FragmentElratecTermsBinding(LinearLayout rootView, TextView elratecTermsClient, TextView elratecTermsFooter, ImageView elratecTermsLogo, TextView elratecTermsMessage, Button elratecTermsNo, Button elratecTermsYes) {
    this.rootView = rootView;
    this.elratecTermsClient = elratecTermsClient;
    this.elratecTermsFooter = elratecTermsFooter;
    this.elratecTermsLogo = elratecTermsLogo;
    this.elratecTermsMessage = elratecTermsMessage;
    this.elratecTermsNo = elratecTermsNo;
    this.elratecTermsYes = elratecTermsYes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached.
   */
  public static FragmentElratecTermsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElratecTermsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent supplying only layout params; addView then attaches
    // it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_elratec_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  public static FragmentElratecTermsBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.elratec_terms_client;
      TextView elratecTermsClient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsClient == null) {
        break missingId;
      }

      id = R.id.elratec_terms_footer;
      TextView elratecTermsFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsFooter == null) {
        break missingId;
      }

      id = R.id.elratec_terms_logo;
      ImageView elratecTermsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsLogo == null) {
        break missingId;
      }

      id = R.id.elratec_terms_message;
      TextView elratecTermsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsMessage == null) {
        break missingId;
      }

      id = R.id.elratec_terms_no;
      Button elratecTermsNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsNo == null) {
        break missingId;
      }

      id = R.id.elratec_terms_yes;
      Button elratecTermsYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecTermsYes == null) {
        break missingId;
      }

      return new FragmentElratecTermsBinding((LinearLayout) rootView, elratecTermsClient, elratecTermsFooter, elratecTermsLogo, elratecTermsMessage, elratecTermsNo, elratecTermsYes);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
