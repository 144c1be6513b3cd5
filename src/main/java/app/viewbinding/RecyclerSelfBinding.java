/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup is needed.
 */
package app.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSelfBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView list;

  private RecyclerSelfBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static RecyclerSelfBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root is rejected above, and a root that is not a RecyclerView throws
    // ClassCastException here. list then refers to this same view.
    RecyclerView root = (RecyclerView) rootView;
    RecyclerView list = root;

    return new RecyclerSelfBinding(root, list);
  }
}
