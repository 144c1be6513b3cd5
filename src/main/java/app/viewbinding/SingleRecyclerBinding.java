/*
 * Wraps a view that is itself a RecyclerView and exposes it only through getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SingleRecyclerBinding implements ViewBinding {
  private final RecyclerView rootView;

  private SingleRecyclerBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static SingleRecyclerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null view throws NullPointerException above, and any view that is not a RecyclerView
    // throws ClassCastException here.
    return new SingleRecyclerBinding((RecyclerView) rootView);
  }
}
