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

  public final TextView emptyText;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshTextListBinding(SwipeRefreshLayout rootView, TextView emptyText,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Only the empty text and the list are looked up, because the SwipeRefreshLayout is the root
   * itself. The list comes from content_list.
   */
  public static RefreshTextListBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Ids.content_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast comes after both lookups, so missing children are reported before a wrong root
      // type. rootView and refreshLayout end up as the same object.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshTextListBinding(refreshLayout, emptyText, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
