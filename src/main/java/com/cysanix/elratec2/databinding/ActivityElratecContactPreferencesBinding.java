/*
 * Binds activity_elratec_contact_preferences, whose only required child is a NonSwipeableViewPager
 * under a RelativeLayout root. inflate produces the tree, and bind validates it and wraps it.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.NonSwipeableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the single view pager of activity_elratec_contact_preferences.
 */
public final class ActivityElratecContactPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NonSwipeableViewPager elratecContactPreferencesViewPager;

  @NonNull
  public static ActivityElratecContactPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only lends layout parameters during inflation. The view is added to it afterwards
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityElratecContactPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_contact_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecContactPreferencesBinding bind(@NonNull View rootView) {
    // With a single lookup, no labelled block is needed, and the id is written out again for the
    // error message. A view with this id that is not a NonSwipeableViewPager makes the cast throw
    // ClassCastException.
    NonSwipeableViewPager elratecContactPreferencesViewPager =
        (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, R.id.elratec_contact_preferences_view_pager);
    // A null result means the id is missing from the tree. The resource name is then resolved from
    // the root's Resources so the message is readable.
    if (elratecContactPreferencesViewPager == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.elratec_contact_preferences_view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityElratecContactPreferencesBinding((RelativeLayout) rootView,
        elratecContactPreferencesViewPager);
  }

  private ActivityElratecContactPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull NonSwipeableViewPager elratecContactPreferencesViewPager) {
    this.rootView = rootView;
    this.elratecContactPreferencesViewPager = elratecContactPreferencesViewPager;
  }
}
