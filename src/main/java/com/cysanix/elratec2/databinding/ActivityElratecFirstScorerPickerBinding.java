/*
 * Binds activity_elratec_first_scorer_picker to a holder exposing its FrameLayout root, a material
 * TabLayout and a ViewPager. bind finds both children under the root and throws, naming whichever
 * one is missing first. The constructor only stores the references.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the tab layout and view pager of activity_elratec_first_scorer_picker. Both are required.
 */
public final class ActivityElratecFirstScorerPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout firstScorerTabLayout;

  @NonNull
  public final ViewPager firstScorerViewPager;

  @NonNull
  public static ActivityElratecFirstScorerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for layout parameters, then adds the view by hand if attachToParent is
   * true, which requires a non-null parent. It then binds the result.
   */
  @NonNull
  public static ActivityElratecFirstScorerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_first_scorer_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecFirstScorerPickerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The tab layout is looked up before the view pager, so when both are missing the message
    // names first_scorer_tab_layout.
    missingId: {
      id = R.id.first_scorer_tab_layout;
      TabLayout firstScorerTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstScorerTabLayout == null) {
        break missingId;
      }

      id = R.id.first_scorer_view_pager;
      // If the id exists but belongs to a view that is not a ViewPager, the cast throws
      // ClassCastException instead of the missing-view exception.
      ViewPager firstScorerViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (firstScorerViewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once both children are found.
      return new ActivityElratecFirstScorerPickerBinding((FrameLayout) rootView,
          firstScorerTabLayout, firstScorerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityElratecFirstScorerPickerBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout firstScorerTabLayout, @NonNull ViewPager firstScorerViewPager) {
    this.rootView = rootView;
    this.firstScorerTabLayout = firstScorerTabLayout;
    this.firstScorerViewPager = firstScorerViewPager;
  }
}
