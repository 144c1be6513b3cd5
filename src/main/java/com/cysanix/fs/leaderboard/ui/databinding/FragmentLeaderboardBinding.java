/*
 * Binds the leaderboard layout's views to typed fields under a RelativeLayout root: a ProgressBar,
 * a LeaderboardView and a LeaderboardUserRowView. inflate creates and optionally attaches the
 * layout; bind finds the three children in order and builds the binding, or throws naming the
 * first id not found.
 */
package com.cysanix.fs.leaderboard.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.leaderboard2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.leaderboard.ui.LeaderboardUserRowView;
import com.cysanix.fs.leaderboard.ui.LeaderboardView;

/**
 * Views of fragment_leaderboard: one page of rankings, its loading spinner and the user's own row
 * pinned under the list (app/leaderboard/ui/LeaderboardFragment).
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final ProgressBar loadingView;

  public final LeaderboardView rankings;

  public final LeaderboardUserRowView status;

  /**
   * Private: reached only from bind once every lookup succeeded, so no field is null.
   */
  private FragmentLeaderboardBinding(RelativeLayout rootView, ProgressBar loadingView, LeaderboardView rankings, LeaderboardUserRowView status) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rankings = rankings;
    this.status = status;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentLeaderboardBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLeaderboardBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.loading_view;
      // findChildViewById takes its result type from the assignment, so no explicit cast appears;
      // a view of another class would fail the implicit cast.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rankings;
      LeaderboardView rankings = ViewBindings.findChildViewById(rootView, id);
      if (rankings == null) {
        break missingId;
      }

      id = R.id.status;
      LeaderboardUserRowView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentLeaderboardBinding((RelativeLayout) rootView, loadingView, rankings, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
