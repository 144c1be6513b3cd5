/*
 * Wraps the activity_elratec_confirm_email layout. inflate builds the view tree, bind looks up the
 * continue button, the resend button and the logo under the root in that order, and the
 * constructor stores them with the root RelativeLayout. Callers reach the views through the public
 * final fields once bind has succeeded, and a failed bind leaves no binding object at all.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the two buttons and logo of activity_elratec_confirm_email. bind rejects a layout lacking
 * any of them.
 */
public final class ActivityElratecConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button elratecConfirmEmailContinue;

  @NonNull
  public final Button elratecConfirmEmailResend;

  @NonNull
  public final ImageView elratecLogo;

  @NonNull
  public static ActivityElratecConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, the parent still supplies layout parameters but does not receive
   * the view. When it is true, a null parent fails in addView.
   */
  @NonNull
  public static ActivityElratecConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecConfirmEmailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. With the resend button absent, the
    // exception names elratec_confirm_email_resend and the logo is never searched for.
    missingId: {
      id = R.id.elratec_confirm_email_continue;
      Button elratecConfirmEmailContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecConfirmEmailContinue == null) {
        break missingId;
      }

      id = R.id.elratec_confirm_email_resend;
      Button elratecConfirmEmailResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecConfirmEmailResend == null) {
        break missingId;
      }

      id = R.id.elratec_logo;
      ImageView elratecLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecLogo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only on success, and the cast throws ClassCastException
      // if the layout's root has another type.
      return new ActivityElratecConfirmEmailBinding((RelativeLayout) rootView,
          elratecConfirmEmailContinue, elratecConfirmEmailResend, elratecLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityElratecConfirmEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button elratecConfirmEmailContinue, @NonNull Button elratecConfirmEmailResend,
      @NonNull ImageView elratecLogo) {
    this.rootView = rootView;
    this.elratecConfirmEmailContinue = elratecConfirmEmailContinue;
    this.elratecConfirmEmailResend = elratecConfirmEmailResend;
    this.elratecLogo = elratecLogo;
  }
}
