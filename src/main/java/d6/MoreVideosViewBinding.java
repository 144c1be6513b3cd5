/*
 * Binds the more_videos_view layout, a ConstraintLayout root with a TextView and three
 * VideoTileView children, to typed fields. inflate creates the views and passes the root to bind.
 * bind looks up the four children in a fixed order and builds the object only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package d6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c6.R;
import com.alletec.doris.ui.VideoTileView;

/**
 * The player's more-videos panel (layout more_videos_view): its button and three video tiles.
 */
public final class MoreVideosViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, kept under a second name.
   */
  public final ConstraintLayout moreVideosContainer;

  /**
   * Filled from the view whose id is moreVideosLabel.
   */
  public final TextView moreVideosButton;

  public final VideoTileView videoTile1;

  public final VideoTileView videoTile2;

  public final VideoTileView videoTile3;

  private MoreVideosViewBinding(ConstraintLayout rootView, TextView moreVideosButton,
      VideoTileView videoTile1, VideoTileView videoTile2, VideoTileView videoTile3) {
    this.rootView = rootView;
    this.moreVideosContainer = rootView;
    this.moreVideosButton = moreVideosButton;
    this.videoTile1 = videoTile1;
    this.videoTile2 = videoTile2;
    this.videoTile3 = videoTile3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoreVideosViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_videos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run label, tile 1, tile 2, tile 3. If, say, videoTile2 is absent, id still holds
   * R.id.videoTile2 at the break, tile 3 is never searched and the exception names videoTile2's
   * resource. A root that is not a ConstraintLayout fails at the cast instead.
   */
  public static MoreVideosViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.moreVideosLabel;
      TextView moreVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (moreVideosButton == null) {
        break missingId;
      }

      id = R.id.videoTile1;
      VideoTileView videoTile1 = ViewBindings.findChildViewById(rootView, id);
      if (videoTile1 == null) {
        break missingId;
      }

      id = R.id.videoTile2;
      VideoTileView videoTile2 = ViewBindings.findChildViewById(rootView, id);
      if (videoTile2 == null) {
        break missingId;
      }

      id = R.id.videoTile3;
      VideoTileView videoTile3 = ViewBindings.findChildViewById(rootView, id);
      if (videoTile3 == null) {
        break missingId;
      }

      return new MoreVideosViewBinding((ConstraintLayout) rootView, moreVideosButton, videoTile1,
          videoTile2, videoTile3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
