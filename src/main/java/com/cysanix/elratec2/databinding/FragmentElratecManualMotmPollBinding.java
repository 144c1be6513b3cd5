/*
 * Exposes four option views of R.layout.fragment_elratec_manual_motm_poll as numbered fields under
 * a ConstraintLayout root. The path matches the other bindings: inflate calls LayoutInflater with
 * attachToRoot false, optionally adds the root to the parent, and passes it to bind. bind requires
 * all four option IDs before constructing the binding.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmOptionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the four ElraTecManualMotmOptionView slots of
 * R.layout.fragment_elratec_manual_motm_poll. The layout must contain all four, and bind fails on
 * the first one that is absent.
 */
public final class FragmentElratecManualMotmPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields numbered 1 to 4 hold the views found under elratec_motm_option_1 to
   * elratec_motm_option_4; there is no array, so a caller that iterates over options must list the
   * fields itself.
   */
  @NonNull
  public final ElraTecManualMotmOptionView elratecMotmOption1;

  @NonNull
  public final ElraTecManualMotmOptionView elratecMotmOption2;

  @NonNull
  public final ElraTecManualMotmOptionView elratecMotmOption3;

  @NonNull
  public final ElraTecManualMotmOptionView elratecMotmOption4;

  /**
   * Private, and reached only from bind once all four views exist.
   */
  private FragmentElratecManualMotmPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElraTecManualMotmOptionView elratecMotmOption1,
      @NonNull ElraTecManualMotmOptionView elratecMotmOption2,
      @NonNull ElraTecManualMotmOptionView elratecMotmOption3,
      @NonNull ElraTecManualMotmOptionView elratecMotmOption4) {
    this.rootView = rootView;
    this.elratecMotmOption1 = elratecMotmOption1;
    this.elratecMotmOption2 = elratecMotmOption2;
    this.elratecMotmOption3 = elratecMotmOption3;
    this.elratecMotmOption4 = elratecMotmOption4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecManualMotmPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecManualMotmPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated ConstraintLayout root rather than parent, because attachToRoot is false
    // here.
    View root = inflater.inflate(R.layout.fragment_elratec_manual_motm_poll, parent, false);
    // Needs a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecManualMotmPollBinding bind(@NonNull View rootView) {
    int id;
    // The checks go 1, 2, 3, 4. If options 2 and 4 are both missing, the break after option 2
    // leaves id at elratec_motm_option_2, and option 4 is never looked up.
    missingId: {
      id = R.id.elratec_motm_option_1;
      // Options are matched by ID. Option N is whatever view carries elratec_motm_option_N,
      // regardless of its position on screen.
      ElraTecManualMotmOptionView elratecMotmOption1 = ViewBindings.findChildViewById(rootView, id);
      if (elratecMotmOption1 == null) {
        break missingId;
      }

      id = R.id.elratec_motm_option_2;
      ElraTecManualMotmOptionView elratecMotmOption2 = ViewBindings.findChildViewById(rootView, id);
      if (elratecMotmOption2 == null) {
        break missingId;
      }

      id = R.id.elratec_motm_option_3;
      ElraTecManualMotmOptionView elratecMotmOption3 = ViewBindings.findChildViewById(rootView, id);
      if (elratecMotmOption3 == null) {
        break missingId;
      }

      id = R.id.elratec_motm_option_4;
      ElraTecManualMotmOptionView elratecMotmOption4 = ViewBindings.findChildViewById(rootView, id);
      if (elratecMotmOption4 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentElratecManualMotmPollBinding((ConstraintLayout) rootView,
          elratecMotmOption1, elratecMotmOption2, elratecMotmOption3, elratecMotmOption4);
    }
    // Turns the stored int ID into its resource name for the message, so the caller sees which
    // option was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
