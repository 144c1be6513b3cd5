/*
 * Binds a layout rooted in a SwipeRefreshLayout that holds a text view and a RecyclerView, both
 * required. bind finds the two children by ID, then casts the root and stores it twice, once as
 * the root and once as refreshLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshTextListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final TextView videosError;

  public final RecyclerView videosRv;

  /**
   * Always the same object as the root.
   */
  public final SwipeRefreshLayout refreshLayout;

  private RefreshTextListBinding(SwipeRefreshLayout rootView, TextView videosError,
      RecyclerView videosRv, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.videosError = videosError;
    this.videosRv = videosRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only the empty text and the videosRv are looked up, because the SwipeRefreshLayout is the root
   * itself. The videosRv comes from content_list.
   */
  public static RefreshTextListBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.empty_text;
      TextView videosError = ViewBindings.findChildViewById(rootView, id);
      if (videosError == null) {
        break missingId;
      }

      id = Ids.content_list;
      RecyclerView videosRv = ViewBindings.findChildViewById(rootView, id);
      if (videosRv == null) {
        break missingId;
      }

      // This cast follows both lookups, so a root of the wrong type throws ClassCastException only
      // when both children exist.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshTextListBinding(refreshLayout, videosError, videosRv, refreshLayout);
    }
    // id names the first lookup that failed, so if both children are absent the message names
    // empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
