/*
 * Wraps a FrameLayout root holding one RecyclerView, which bind finds by the recycler_view ID.
 * bind throws NullPointerException with that ID's resource name when the list is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  private RecyclerListBinding(FrameLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.recycler_view;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the list is found, so a wrong root type raises
      // ClassCastException.
      return new RecyclerListBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
