/*
 * Binds the points dialog layout to typed fields. inflate() builds the view tree from
 * layout_elratec_points_dialog and hands its root to bind(). bind() looks up one button and four
 * text views by id and builds the holder only when all five exist. A missing child ends in a
 * NullPointerException naming its id, so a caller never receives a partly filled binding.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

/**
 * Typed holder for the LinearLayout root and the five required children of
 * layout_elratec_points_dialog. Instances come only from bind(), so every public field is
 * non-null once an instance exists.
 */
public final class LayoutElratecPointsDialogBinding implements ViewBinding {
  /**
   * getRoot() returns this view. It is the view a caller attaches to show the layout; the five
   * public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button elratecDialogOkButtom;

  @NonNull
  public final TextView elratecOnePointAway;

  @NonNull
  public final TextView elratecOnePointHome;

  @NonNull
  public final TextView elratecOnePointOutcome;

  @NonNull
  public final TextView elratecThreePoint;

  private LayoutElratecPointsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button elratecDialogOkButtom, @NonNull TextView elratecOnePointAway,
      @NonNull TextView elratecOnePointHome, @NonNull TextView elratecOnePointOutcome,
      @NonNull TextView elratecThreePoint) {
    this.rootView = rootView;
    this.elratecDialogOkButtom = elratecDialogOkButtom;
    this.elratecOnePointAway = elratecOnePointAway;
    this.elratecOnePointHome = elratecOnePointHome;
    this.elratecOnePointOutcome = elratecOnePointOutcome;
    this.elratecThreePoint = elratecThreePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElratecPointsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElratecPointsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater only uses parent to create matching layout
    // params. When attaching is asked for, the explicit addView below does it, and bind() then
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_elratec_points_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElratecPointsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call, with id
    // still holding the id that was not found. For example, a missing elratec_one_point_home
    // leaves id set to R.id.elratec_one_point_home when the break runs.
    missingId: {
      id = R.id.elratec_dialog_ok_buttom;
      Button elratecDialogOkButtom = ViewBindings.findChildViewById(rootView, id);
      if (elratecDialogOkButtom == null) {
        break missingId;
      }

      id = R.id.elratec_one_point_away;
      TextView elratecOnePointAway = ViewBindings.findChildViewById(rootView, id);
      if (elratecOnePointAway == null) {
        break missingId;
      }

      id = R.id.elratec_one_point_home;
      TextView elratecOnePointHome = ViewBindings.findChildViewById(rootView, id);
      if (elratecOnePointHome == null) {
        break missingId;
      }

      id = R.id.elratec_one_point_outcome;
      TextView elratecOnePointOutcome = ViewBindings.findChildViewById(rootView, id);
      if (elratecOnePointOutcome == null) {
        break missingId;
      }

      id = R.id.elratec_three_point;
      TextView elratecThreePoint = ViewBindings.findChildViewById(rootView, id);
      if (elratecThreePoint == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new LayoutElratecPointsDialogBinding((LinearLayout) rootView, elratecDialogOkButtom,
          elratecOnePointAway, elratecOnePointHome, elratecOnePointOutcome, elratecThreePoint);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
