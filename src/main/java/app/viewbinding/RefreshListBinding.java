package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a FrameLayout root that holds a list and a SwipeRefreshLayout. RefreshListHostBinding also
 * binds it as a nested part.
 */
public final class RefreshListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(FrameLayout rootView, RecyclerView list,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Both children are required. The list is checked first, so if both are absent the error names
   * the list ID. A root that is not a FrameLayout fails in the cast.
   */
  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Ids.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding((FrameLayout) rootView, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
