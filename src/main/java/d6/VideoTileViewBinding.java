/*
 * Binds the video_tile_view layout, a ConstraintLayout root with an ImageView and a TextView, to
 * typed fields. inflate creates the views and hands the root to bind, which resolves image then
 * title and throws naming the first id it cannot find.
 */
package d6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c6.R;

/**
 * A video tile of the more-videos panel (layout video_tile_view): its image and title.
 */
public final class VideoTileViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, so this field and getRoot return one view.
   */
  public final ConstraintLayout container;

  public final ImageView image;

  public final TextView title;

  private VideoTileViewBinding(ConstraintLayout rootView, ImageView image, TextView title) {
    this.rootView = rootView;
    this.container = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoTileViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_tile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets both lookups share one error path. id is updated before each search,
   * so after a break it names the missing view; with both present the root is cast and wrapped.
   */
  public static VideoTileViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoTileViewBinding((ConstraintLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
