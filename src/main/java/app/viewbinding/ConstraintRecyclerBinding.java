/*
 * Wraps a ConstraintLayout root holding a single RecyclerView, which bind finds by the items_list
 * ID. bind throws NullPointerException naming that ID when the list is absent.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  private ConstraintRecyclerBinding(ConstraintLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.items_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a wrong root type shows as
      // ClassCastException rather than the missing-view error.
      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
