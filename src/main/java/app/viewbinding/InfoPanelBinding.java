/*
 * Binds eight required children of an info panel layout to public final fields, so callers reach
 * them without further lookups. bind is the only way to get an instance. It searches for each
 * child by ID in field order and stops at the first one absent, throwing NullPointerException with
 * that ID's resource name. The root is cast and the constructor run only after all eight lookups
 * succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Panel under a ConstraintLayout root with a title, an icon, label and value columns, row3 and
 * row4 rows, an inner RelativeLayout and a divider.
 */
public final class InfoPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ImageView icon;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final LinearLayout row4;

  public final RelativeLayout panel;

  public final View divider;

  private InfoPanelBinding(ConstraintLayout rootView, TextView titleText, ImageView icon,
      LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
      RelativeLayout panel, View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.panel = panel;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.panel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.panel_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // row1 and row2 come from the labels and values IDs, and row3 and row4 from weather and
      // wind. Each must be a LinearLayout, or the assignment's cast throws.
      id = Ids.labels;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = Ids.values;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = Ids.weather;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = Ids.wind;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      // panel must be a RelativeLayout, while divider is kept as a plain View and may be any view
      // type.
      id = Ids.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Once every lookup is done, a root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      return new InfoPanelBinding((ConstraintLayout) rootView, titleText, icon, row1, row2,
          row3, row4, panel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
