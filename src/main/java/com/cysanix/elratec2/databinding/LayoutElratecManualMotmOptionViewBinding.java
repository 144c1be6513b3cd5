/*
 * Binds the option card's views to typed fields under a RelativeLayout root: a nested
 * RelativeLayout, four TextViews, three ImageViews and one plain View. inflate creates the card,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up the nine children
 * in declaration order, stops at the first one missing and reports its id, or else builds the
 * binding. Callers then set text, images and sizes through the public fields, which never change
 * after construction.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout_elratec_manual_motm_option_view: one man-of-the-match option card.
 */
public final class LayoutElratecManualMotmOptionViewBinding implements ViewBinding {
  /**
   * The card's outer RelativeLayout, returned by getRoot; elratecManualMotmBackground is a
   * separate layout found inside it.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout elratecManualMotmBackground;

  public final TextView elratecManualMotmOptionPercentage;

  /**
   * Typed as a plain View, so only View members are reachable without a further cast.
   */
  public final View elratecManualMotmOptionPercentageBar;

  public final TextView elratecManualMotmOptionPlayerName;

  public final TextView elratecManualMotmOptionTeamName;

  public final ImageView elratecManualMotmPlayerImage;

  public final ImageView elratecManualMotmShareButton;

  public final TextView elratecManualMotmVote;

  public final ImageView elratecManualMotmWinner;

  /**
   * Private: only bind calls it, once all nine lookups returned views, so no field is null.
   */
  private LayoutElratecManualMotmOptionViewBinding(RelativeLayout rootView, RelativeLayout elratecManualMotmBackground, TextView elratecManualMotmOptionPercentage, View elratecManualMotmOptionPercentageBar, TextView elratecManualMotmOptionPlayerName, TextView elratecManualMotmOptionTeamName, ImageView elratecManualMotmPlayerImage, ImageView elratecManualMotmShareButton, TextView elratecManualMotmVote, ImageView elratecManualMotmWinner) {
    this.rootView = rootView;
    this.elratecManualMotmBackground = elratecManualMotmBackground;
    this.elratecManualMotmOptionPercentage = elratecManualMotmOptionPercentage;
    this.elratecManualMotmOptionPercentageBar = elratecManualMotmOptionPercentageBar;
    this.elratecManualMotmOptionPlayerName = elratecManualMotmOptionPlayerName;
    this.elratecManualMotmOptionTeamName = elratecManualMotmOptionTeamName;
    this.elratecManualMotmPlayerImage = elratecManualMotmPlayerImage;
    this.elratecManualMotmShareButton = elratecManualMotmShareButton;
    this.elratecManualMotmVote = elratecManualMotmVote;
    this.elratecManualMotmWinner = elratecManualMotmWinner;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card is not attached and its root gets no layout params from a
   * parent.
   */
  public static LayoutElratecManualMotmOptionViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutElratecManualMotmOptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; addView attaches it
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_elratec_manual_motm_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card's RelativeLayout root containing all nine ids; any other root class
   * fails at the cast on construction.
   */
  public static LayoutElratecManualMotmOptionViewBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.elratec_manual_motm_background;
      RelativeLayout elratecManualMotmBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmBackground == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_option_percentage;
      TextView elratecManualMotmOptionPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmOptionPercentage == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_option_percentage_bar;
      // Casting to View succeeds for whatever view is found, so only an absent id can fail this
      // step.
      View elratecManualMotmOptionPercentageBar = (View) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmOptionPercentageBar == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_option_player_name;
      TextView elratecManualMotmOptionPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmOptionPlayerName == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_option_team_name;
      TextView elratecManualMotmOptionTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmOptionTeamName == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_player_image;
      ImageView elratecManualMotmPlayerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmPlayerImage == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_share_button;
      ImageView elratecManualMotmShareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmShareButton == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_vote;
      TextView elratecManualMotmVote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmVote == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_winner;
      ImageView elratecManualMotmWinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmWinner == null) {
        break missingId;
      }

      // Every lookup succeeded, so the binding is built here and the error path below is skipped.
      return new LayoutElratecManualMotmOptionViewBinding((RelativeLayout) rootView, elratecManualMotmBackground, elratecManualMotmOptionPercentage, elratecManualMotmOptionPercentageBar, elratecManualMotmOptionPlayerName, elratecManualMotmOptionTeamName, elratecManualMotmPlayerImage, elratecManualMotmShareButton, elratecManualMotmVote, elratecManualMotmWinner);
    }
    // id still holds the first missing view's id; getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
