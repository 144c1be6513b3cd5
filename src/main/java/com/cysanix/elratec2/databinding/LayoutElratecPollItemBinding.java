/*
 * Binds the poll item layout to typed fields. inflate() builds layout_elratec_poll_item, and
 * bind() looks up the percentage text, the two bar views and the title by id. It returns a holder
 * only when all four are present. A failed lookup throws NullPointerException carrying that id's
 * resource name, so every field of a returned binding is set.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

/**
 * Typed holder for the RelativeLayout root and the four required children of
 * layout_elratec_poll_item. The two bar children are typed as plain View, so a view of any class
 * with those ids will bind.
 */
public final class LayoutElratecPollItemBinding implements ViewBinding {
  /**
   * getRoot() returns this view. Callers place it, not the children, in their own hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elratecPollPercentage;

  @NonNull
  public final View elratecPollPercentageBar;

  @NonNull
  public final View elratecPollPercentageBarEmpty;

  @NonNull
  public final TextView elratecPollTitle;

  private LayoutElratecPollItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView elratecPollPercentage, @NonNull View elratecPollPercentageBar,
      @NonNull View elratecPollPercentageBarEmpty, @NonNull TextView elratecPollTitle) {
    this.rootView = rootView;
    this.elratecPollPercentage = elratecPollPercentage;
    this.elratecPollPercentageBar = elratecPollPercentageBar;
    this.elratecPollPercentageBarEmpty = elratecPollPercentageBarEmpty;
    this.elratecPollTitle = elratecPollTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElratecPollItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElratecPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A given parent only shapes the
    // root's layout params, and addView below performs the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_elratec_poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElratecPollItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // After a break, id keeps the value of the lookup that failed. For example, a missing
    // bar-empty view leaves R.id.elratec_poll_percentage_bar_empty for the message below.
    missingId: {
      id = R.id.elratec_poll_percentage;
      TextView elratecPollPercentage = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollPercentage == null) {
        break missingId;
      }

      id = R.id.elratec_poll_percentage_bar;
      View elratecPollPercentageBar = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollPercentageBar == null) {
        break missingId;
      }

      id = R.id.elratec_poll_percentage_bar_empty;
      View elratecPollPercentageBarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollPercentageBarEmpty == null) {
        break missingId;
      }

      id = R.id.elratec_poll_title;
      TextView elratecPollTitle = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollTitle == null) {
        break missingId;
      }

      // Runs only once all four lookups succeed. The cast throws ClassCastException when the
      // layout's root is not a RelativeLayout.
      return new LayoutElratecPollItemBinding((RelativeLayout) rootView, elratecPollPercentage,
          elratecPollPercentageBar, elratecPollPercentageBarEmpty, elratecPollTitle);
    }
    // Converts the failed numeric id into its package:type/name string so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
