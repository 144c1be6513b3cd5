/*
 * Binds the multi-leaderboard layout's views to typed fields under a CoordinatorLayout root: a
 * ViewPager, two TabLayouts and an ElraTecToolbar. inflate creates and optionally attaches the
 * layout; bind looks up pager, page_tabs, toolbar and type_tabs in that order and builds the
 * binding, or throws naming the first one missing.
 */
package com.cysanix.fs.leaderboard.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.leaderboard2.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cysanix.fs.common.ui.toolbar.ElraTecToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_multi_leaderboard: the toolbar, the round / month / season tabs, the tabs of
 * their pages and the pager (app/leaderboard/LeaderboardFragment).
 */
public final class FragmentMultiLeaderboardBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  public final ViewPager pager;

  public final TabLayout pageTabs;

  public final ElraTecToolbar toolbar;

  public final TabLayout typeTabs;

  /**
   * Private: only bind calls it, after all four lookups returned views, so every field is
   * non-null.
   */
  private FragmentMultiLeaderboardBinding(CoordinatorLayout rootView, ViewPager pager, TabLayout pageTabs, ElraTecToolbar toolbar, TabLayout typeTabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.pageTabs = pageTabs;
    this.toolbar = toolbar;
    this.typeTabs = typeTabs;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMultiLeaderboardBinding inflate(LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentMultiLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_multi_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMultiLeaderboardBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.pager;
      // The result type is inferred from the assignment, so a view of another class under this id
      // fails the implicit cast.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.page_tabs;
      TabLayout pageTabs = ViewBindings.findChildViewById(rootView, id);
      if (pageTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ElraTecToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_tabs;
      TabLayout typeTabs = ViewBindings.findChildViewById(rootView, id);
      if (typeTabs == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMultiLeaderboardBinding((CoordinatorLayout) rootView, pager, pageTabs, toolbar, typeTabs);
    }
    // Reached only by a break, so id is the first missing one in lookup order, shown in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
