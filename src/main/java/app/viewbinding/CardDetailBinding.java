/*
 * Binds a card layout rooted in a CardView, either by inflating it through inflate or by wrapping
 * an existing view through bind. inflate always inflates without attaching, adds the root to
 * parent only when asked, then hands the root to bind. bind resolves eight children by ID and
 * stores them in public final fields next to the root. Several fields do not share names with
 * their IDs, so callers should reach the views through the fields.
 */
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
 * Card rooted in a CardView. background and introducedName are typed as plain View, and group
 * as a ConstraintLayout Group.
 */
public final class CardDetailBinding implements ViewBinding {
  private final CardView rootView;

  public final View background;

  public final ImageView heroMediaImageView;

  public final Group group;

  public final ImageView playIcon;

  public final View introducedName;

  public final ImageView lockedContent;

  public final TextView titleText;

  public final TextView subtitleText;

  private CardDetailBinding(CardView rootView, View background, ImageView heroMediaImageView, Group group,
      ImageView playIcon, View introducedName, ImageView lockedContent, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.background = background;
    this.heroMediaImageView = heroMediaImageView;
    this.group = group;
    this.playIcon = playIcon;
    this.introducedName = introducedName;
    this.lockedContent = lockedContent;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate still lets parent supply the root's layout params, while attachment
   * is left to the explicit addView, so the same root is bound either way. With attachToParent
   * true, parent must be non-null because addView is called on it.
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
   * missing one. heroMediaImageView and subtitleText come from card_image and card_status. The CardView cast runs
   * last, so a wrong root type throws ClassCastException only when every child is present.
   */
  public static CardDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so when a break leaves the block id is the ID that
      // failed.
      id = Ids.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = Ids.card_image;
      ImageView heroMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroMediaImageView == null) {
        break missingId;
      }

      // The rough_scale child is typed as a ConstraintLayout Group. A view with that ID of another
      // type fails the assignment's cast with ClassCastException.
      id = Ids.rough_scale;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Ids.overlay_image;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = Ids.introduced_name;
      View introducedName = ViewBindings.findChildViewById(rootView, id);
      if (introducedName == null) {
        break missingId;
      }

      // lockedContent comes from symbol and titleText from date. The layout must keep these IDs,
      // not IDs matching the field names.
      id = Ids.symbol;
      ImageView lockedContent = ViewBindings.findChildViewById(rootView, id);
      if (lockedContent == null) {
        break missingId;
      }

      id = Ids.date;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.card_status;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardDetailBinding((CardView) rootView, background, heroMediaImageView, group,
          playIcon, introducedName, lockedContent, titleText, subtitleText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
