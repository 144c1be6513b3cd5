/*
 * Binds a FrameLayout host whose list_container child is itself bound as a nested
 * RefreshListBinding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListHostBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * bind sets this to the root itself, so content and getRoot() return the same FrameLayout.
   */
  public final FrameLayout content;

  public final RefreshListBinding listContainer;

  private RefreshListHostBinding(FrameLayout rootView, FrameLayout content,
      RefreshListBinding listContainer) {
    this.rootView = rootView;
    this.content = content;
    this.listContainer = listContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RefreshListHostBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException even when
      // the child is missing.
      FrameLayout viewRoot = (FrameLayout) rootView;

      id = Ids.list_container;
      View listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the container lacks its children,
      // naming that inner ID rather than list_container.
      RefreshListBinding listContainerBinding = RefreshListBinding.bind(listContainer);

      return new RefreshListHostBinding(viewRoot, viewRoot, listContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
