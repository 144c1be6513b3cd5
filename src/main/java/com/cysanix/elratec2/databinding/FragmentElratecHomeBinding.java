/*
 * Turns an inflated home layout into one object that holds sixteen typed view references plus its
 * FrameLayout root. Control runs one way. The one-argument inflate delegates to the three-argument
 * inflate, which inflates R.layout.fragment_elratec_home, optionally adds the result to a parent,
 * and hands it to bind. bind looks up each ID in a fixed order and calls the private constructor
 * only when all sixteen are found. Nothing is cached or shared between instances, so each call
 * inflates or binds afresh and yields a separate binding. The bound view's root must be a
 * FrameLayout, because bind casts it.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of R.layout.fragment_elratec_home, so callers skip
 * repeated findViewById lookups. Instances come only from bind, which checks that every field
 * below is non-null.
 */
public final class FragmentElratecHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; callers reach it through getRoot, which narrows
   * ViewBinding's View return type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding keeps pointing at
   * the same view objects for its whole life.
   */
  @NonNull
  public final ImageView elratecHomeHeaderBackground;

  @NonNull
  public final FrameLayout elratecHomeHeaderLoggedOut;

  @NonNull
  public final ImageView elratecHomeHeaderLoggedOutImage;

  @NonNull
  public final AppCompatButton elratecHomeLeaderboard;

  @NonNull
  public final AppCompatButton elratecHomeLeagues;

  @NonNull
  public final FrameLayout elratecHomeMain;

  @NonNull
  public final RelativeLayout elratecHomeProfileContainer;

  @NonNull
  public final FrameLayout elratecHomeProfileContainerContainer;

  @NonNull
  public final AppCompatButton elratecHomeResults;

  @NonNull
  public final ShapeableImageView elratecHomeUserAvatar;

  @NonNull
  public final TextView elratecHomeUserFullName;

  @NonNull
  public final TextView elratecHomeUserScreenName;

  @NonNull
  public final RelativeLayout elratecLeaderboardStreakContainer;

  @NonNull
  public final ImageView elratecLeaderboardStreakRibbon;

  @NonNull
  public final TextView elratecLeaderboardStreakText;

  @NonNull
  public final LinearLayout predictorHomeTextContainer;

  /**
   * Plain assignment with no checks of its own; the non-null guarantee comes from bind, its only
   * caller, which rejects any missing view before getting here.
   */
  private FragmentElratecHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView elratecHomeHeaderBackground,
      @NonNull FrameLayout elratecHomeHeaderLoggedOut,
      @NonNull ImageView elratecHomeHeaderLoggedOutImage,
      @NonNull AppCompatButton elratecHomeLeaderboard,
      @NonNull AppCompatButton elratecHomeLeagues, @NonNull FrameLayout elratecHomeMain,
      @NonNull RelativeLayout elratecHomeProfileContainer,
      @NonNull FrameLayout elratecHomeProfileContainerContainer,
      @NonNull AppCompatButton elratecHomeResults,
      @NonNull ShapeableImageView elratecHomeUserAvatar,
      @NonNull TextView elratecHomeUserFullName,
      @NonNull TextView elratecHomeUserScreenName,
      @NonNull RelativeLayout elratecLeaderboardStreakContainer,
      @NonNull ImageView elratecLeaderboardStreakRibbon,
      @NonNull TextView elratecLeaderboardStreakText,
      @NonNull LinearLayout predictorHomeTextContainer) {
    this.rootView = rootView;
    this.elratecHomeHeaderBackground = elratecHomeHeaderBackground;
    this.elratecHomeHeaderLoggedOut = elratecHomeHeaderLoggedOut;
    this.elratecHomeHeaderLoggedOutImage = elratecHomeHeaderLoggedOutImage;
    this.elratecHomeLeaderboard = elratecHomeLeaderboard;
    this.elratecHomeLeagues = elratecHomeLeagues;
    this.elratecHomeMain = elratecHomeMain;
    this.elratecHomeProfileContainer = elratecHomeProfileContainer;
    this.elratecHomeProfileContainerContainer = elratecHomeProfileContainerContainer;
    this.elratecHomeResults = elratecHomeResults;
    this.elratecHomeUserAvatar = elratecHomeUserAvatar;
    this.elratecHomeUserFullName = elratecHomeUserFullName;
    this.elratecHomeUserScreenName = elratecHomeUserScreenName;
    this.elratecLeaderboardStreakContainer = elratecLeaderboardStreakContainer;
    this.elratecLeaderboardStreakRibbon = elratecLeaderboardStreakRibbon;
    this.elratecLeaderboardStreakText = elratecLeaderboardStreakText;
    this.predictorHomeTextContainer = predictorHomeTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into
    // LayoutParams, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build matching LayoutParams for
    // the root while still returning the layout's own root, which bind needs; with true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_elratec_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root reaches bind either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecHomeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it still names the view
    // that was not found.
    int id;
    // Each break leaves the labeled block and skips the return, landing at the throw below;
    // reaching the return means all sixteen lookups succeeded. Because the checks run in this
    // fixed order, with two views missing only the earlier one in this sequence is reported.
    missingId: {
      id = R.id.elratec_home_header_background;
      // findChildViewById returns null when no view inside rootView carries the ID, which triggers
      // the break; a view of another class under that ID throws ClassCastException on assignment
      // instead.
      ImageView elratecHomeHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeHeaderBackground == null) {
        break missingId;
      }

      id = R.id.elratec_home_header_logged_out;
      FrameLayout elratecHomeHeaderLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeHeaderLoggedOut == null) {
        break missingId;
      }

      id = R.id.elratec_home_header_logged_out_image;
      ImageView elratecHomeHeaderLoggedOutImage = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeHeaderLoggedOutImage == null) {
        break missingId;
      }

      id = R.id.elratec_home_leaderboard;
      AppCompatButton elratecHomeLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeLeaderboard == null) {
        break missingId;
      }

      id = R.id.elratec_home_leagues;
      AppCompatButton elratecHomeLeagues = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeLeagues == null) {
        break missingId;
      }

      id = R.id.elratec_home_main;
      FrameLayout elratecHomeMain = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeMain == null) {
        break missingId;
      }

      id = R.id.elratec_home_profile_container;
      RelativeLayout elratecHomeProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeProfileContainer == null) {
        break missingId;
      }

      id = R.id.elratec_home_profile_container_container;
      FrameLayout elratecHomeProfileContainerContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeProfileContainerContainer == null) {
        break missingId;
      }

      id = R.id.elratec_home_results;
      AppCompatButton elratecHomeResults = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeResults == null) {
        break missingId;
      }

      id = R.id.elratec_home_user_avatar;
      ShapeableImageView elratecHomeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeUserAvatar == null) {
        break missingId;
      }

      id = R.id.elratec_home_user_full_name;
      TextView elratecHomeUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeUserFullName == null) {
        break missingId;
      }

      id = R.id.elratec_home_user_screen_name;
      TextView elratecHomeUserScreenName = ViewBindings.findChildViewById(rootView, id);
      if (elratecHomeUserScreenName == null) {
        break missingId;
      }

      id = R.id.elratec_leaderboard_streak_container;
      RelativeLayout elratecLeaderboardStreakContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecLeaderboardStreakContainer == null) {
        break missingId;
      }

      id = R.id.elratec_leaderboard_streak_ribbon;
      ImageView elratecLeaderboardStreakRibbon = ViewBindings.findChildViewById(rootView, id);
      if (elratecLeaderboardStreakRibbon == null) {
        break missingId;
      }

      id = R.id.elratec_leaderboard_streak_text;
      TextView elratecLeaderboardStreakText = ViewBindings.findChildViewById(rootView, id);
      if (elratecLeaderboardStreakText == null) {
        break missingId;
      }

      id = R.id.predictor_home_text_container;
      LinearLayout predictorHomeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (predictorHomeTextContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentElratecHomeBinding((FrameLayout) rootView,
          elratecHomeHeaderBackground, elratecHomeHeaderLoggedOut,
          elratecHomeHeaderLoggedOutImage, elratecHomeLeaderboard, elratecHomeLeagues,
          elratecHomeMain, elratecHomeProfileContainer, elratecHomeProfileContainerContainer,
          elratecHomeResults, elratecHomeUserAvatar, elratecHomeUserFullName,
          elratecHomeUserScreenName, elratecLeaderboardStreakContainer,
          elratecLeaderboardStreakRibbon, elratecLeaderboardStreakText, predictorHomeTextContainer);
    }
    // getResourceName gives the package:type/entry form, so a missing elratec_home_leagues yields
    // a message ending in id/elratec_home_leagues.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported only through this exception; bind never returns null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
