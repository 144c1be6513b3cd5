/*
 * Holds fifteen views of fragment_elratec_predictors under a PercentRelativeLayout root: text
 * views, image views, nested RelativeLayouts, a BettingBannerView and a NonSwipeableViewPager.
 * inflate builds the hierarchy from the layout resource and hands its root to bind. bind fetches
 * each id in turn, stopping at the first absent one to throw; otherwise it passes all fifteen
 * references to the private constructor. The instance only stores these references, so any later
 * change to a view goes through its field.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.NonSwipeableViewPager;
import com.cysanix.fs.betting.ui.banner.BettingBannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_predictors. The root is a PercentRelativeLayout, and two fields use
 * the app's BettingBannerView and NonSwipeableViewPager classes, so the layout must declare those
 * classes, or subclasses of them, for bind to succeed.
 */
public final class FragmentElratecPredictorsBinding implements ViewBinding {
  /**
   * Typed as PercentRelativeLayout so getRoot can return it without a cast; bind enforces that
   * type with its own cast.
   */
  private final PercentRelativeLayout rootView;

  public final BettingBannerView bettingBanner;

  public final TextView elratecPredictorPageCounter;

  public final TextView elratecPredictorPoints;

  public final TextView elratecPredictorTitle;

  public final RelativeLayout elratecPredictorsBottomBanner;

  public final ImageView elratecPredictorsBottomBannerImage;

  public final RelativeLayout elratecPredictorsButtonContainer;

  public final RelativeLayout elratecPredictorsContainer;

  public final ImageView elratecPredictorsLeftArrow;

  public final ImageView elratecPredictorsRightArrow;

  public final RelativeLayout elratecPredictorsTopBanner;

  public final ImageView elratecPredictorsTopBannerImage;

  public final NonSwipeableViewPager elratecPredictorsViewPager;

  public final ImageView noPredictionsImage;

  public final TextView noPredictionsText;

  /**
   * Takes the root first, then the views in bind's lookup order. There are four TextView, four
   * RelativeLayout and five ImageView parameters, so a misordered argument of the same type would
   * compile and bind the wrong view.
   */
  private FragmentElratecPredictorsBinding(PercentRelativeLayout rootView,
      BettingBannerView bettingBanner,
      TextView elratecPredictorPageCounter, TextView elratecPredictorPoints,
      TextView elratecPredictorTitle,
      RelativeLayout elratecPredictorsBottomBanner,
      ImageView elratecPredictorsBottomBannerImage,
      RelativeLayout elratecPredictorsButtonContainer,
      RelativeLayout elratecPredictorsContainer,
      ImageView elratecPredictorsLeftArrow,
      ImageView elratecPredictorsRightArrow,
      RelativeLayout elratecPredictorsTopBanner,
      ImageView elratecPredictorsTopBannerImage,
      NonSwipeableViewPager elratecPredictorsViewPager,
      ImageView noPredictionsImage, TextView noPredictionsText) {
    this.rootView = rootView;
    this.bettingBanner = bettingBanner;
    this.elratecPredictorPageCounter = elratecPredictorPageCounter;
    this.elratecPredictorPoints = elratecPredictorPoints;
    this.elratecPredictorTitle = elratecPredictorTitle;
    this.elratecPredictorsBottomBanner = elratecPredictorsBottomBanner;
    this.elratecPredictorsBottomBannerImage = elratecPredictorsBottomBannerImage;
    this.elratecPredictorsButtonContainer = elratecPredictorsButtonContainer;
    this.elratecPredictorsContainer = elratecPredictorsContainer;
    this.elratecPredictorsLeftArrow = elratecPredictorsLeftArrow;
    this.elratecPredictorsRightArrow = elratecPredictorsRightArrow;
    this.elratecPredictorsTopBanner = elratecPredictorsTopBanner;
    this.elratecPredictorsTopBannerImage = elratecPredictorsTopBannerImage;
    this.elratecPredictorsViewPager = elratecPredictorsViewPager;
    this.noPredictionsImage = noPredictionsImage;
    this.noPredictionsText = noPredictionsText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower PercentRelativeLayout return type, so callers
   * can use the root as that layout directly.
   */
  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecPredictorsBinding inflate(LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentElratecPredictorsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's root, which is what
    // bind expects. Attaching through addView afterwards gives the same tree and keeps that return
    // value. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_elratec_predictors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecPredictorsBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The fifteen checks run in alphabetical order of the id names. Each failure skips the return
    // and jumps to the throw, with id left at that lookup's value.
    missingId: {
      id = R.id.betting_banner;
      // A view found under this id that is not a BettingBannerView fails here with
      // ClassCastException, before any later lookup runs, rather than with the missing-view
      // message.
      BettingBannerView bettingBanner = (BettingBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bettingBanner == null) {
        break missingId;
      }

      id = R.id.elratec_predictor_page_counter;
      TextView elratecPredictorPageCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorPageCounter == null) {
        break missingId;
      }

      id = R.id.elratec_predictor_points;
      TextView elratecPredictorPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorPoints == null) {
        break missingId;
      }

      id = R.id.elratec_predictor_title;
      TextView elratecPredictorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorTitle == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_bottom_banner;
      RelativeLayout elratecPredictorsBottomBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsBottomBanner == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_bottom_banner_image;
      ImageView elratecPredictorsBottomBannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsBottomBannerImage == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_button_container;
      RelativeLayout elratecPredictorsButtonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsButtonContainer == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_container;
      RelativeLayout elratecPredictorsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsContainer == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_left_arrow;
      ImageView elratecPredictorsLeftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsLeftArrow == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_right_arrow;
      ImageView elratecPredictorsRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsRightArrow == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_top_banner;
      RelativeLayout elratecPredictorsTopBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsTopBanner == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_top_banner_image;
      ImageView elratecPredictorsTopBannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsTopBannerImage == null) {
        break missingId;
      }

      id = R.id.elratec_predictors_view_pager;
      // NonSwipeableViewPager is matched the same way: a plain ViewPager under this id makes the
      // cast fail.
      NonSwipeableViewPager elratecPredictorsViewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictorsViewPager == null) {
        break missingId;
      }

      // The no_predictions ids sort after all elratec_ ids, so they are checked last. If this
      // image and an arrow were both missing, the arrow's id would be reported.
      id = R.id.no_predictions_image;
      ImageView noPredictionsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noPredictionsImage == null) {
        break missingId;
      }

      id = R.id.no_predictions_text;
      TextView noPredictionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPredictionsText == null) {
        break missingId;
      }

      // The root cast is the final step. A layout whose root is some other ViewGroup passes all
      // fifteen lookups and then throws ClassCastException here.
      return new FragmentElratecPredictorsBinding((PercentRelativeLayout) rootView, bettingBanner,
          elratecPredictorPageCounter, elratecPredictorPoints, elratecPredictorTitle,
          elratecPredictorsBottomBanner, elratecPredictorsBottomBannerImage,
          elratecPredictorsButtonContainer, elratecPredictorsContainer,
          elratecPredictorsLeftArrow, elratecPredictorsRightArrow, elratecPredictorsTopBanner,
          elratecPredictorsTopBannerImage, elratecPredictorsViewPager, noPredictionsImage,
          noPredictionsText);
    }
    // id always names a real resource here, since every value assigned to it came from R, so
    // getResourceName can build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
