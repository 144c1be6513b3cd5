package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Card rooted in a CardView. background and introducedName are typed as plain View, and roughScale
 * as a ConstraintLayout Group.
 */
public final class CardDetailBinding implements ViewBinding {
  private final CardView rootView;

  public final View background;

  public final ImageView image;

  public final Group roughScale;

  public final ImageView overlayImage;

  public final View introducedName;

  public final ImageView symbol;

  public final TextView date;

  public final TextView status;

  private CardDetailBinding(CardView rootView, View background, ImageView image, Group roughScale,
      ImageView overlayImage, View introducedName, ImageView symbol, TextView date,
      TextView status) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.roughScale = roughScale;
    this.overlayImage = overlayImage;
    this.introducedName = introducedName;
    this.symbol = symbol;
    this.date = date;
    this.status = status;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when asked, so the binding wraps the
   * inflated card. parent must be non-null if attachToParent is true, or addView throws.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight children are required and are checked in field order, and the exception names the first
   * missing one. image and status come from card_image and card_status. The CardView cast runs
   * last, so a wrong root type throws ClassCastException only when every child is present.
   */
  public static CardDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = Ids.card_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.rough_scale;
      Group roughScale = ViewBindings.findChildViewById(rootView, id);
      if (roughScale == null) {
        break missingId;
      }

      id = Ids.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = Ids.introduced_name;
      View introducedName = ViewBindings.findChildViewById(rootView, id);
      if (introducedName == null) {
        break missingId;
      }

      id = Ids.symbol;
      ImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = Ids.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = Ids.card_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new CardDetailBinding((CardView) rootView, background, image, roughScale,
          overlayImage, introducedName, symbol, date, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
