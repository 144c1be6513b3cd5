/*
 * Wraps the full-time score predictor layout: a RelativeLayout root with eleven typed children,
 * among them crest images with their borders, a score container, two buttons and a NumberPicker
 * for each side. Either inflate overload produces the root and hands it to bind. bind finds the
 * children one at a time and builds the instance through the private constructor only when all
 * eleven exist. The first absent child ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

/**
 * Binds fragment_elratec_full_time_predictor: a RelativeLayout root with eleven required
 * children, including separate home and away NumberPickers. All fields are final and non-null once
 * constructed.
 */
public final class FragmentElratecFullTimePredictorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout elratec1x2Footer;

  @NonNull
  public final ImageView elratecFullTimeAwayCrest;

  @NonNull
  public final ImageView elratecFullTimeAwayCrestBorder;

  @NonNull
  public final ImageView elratecFullTimeHomeCrest;

  @NonNull
  public final ImageView elratecFullTimeHomeCrestBorder;

  @NonNull
  public final LinearLayout elratecFullTimeScoreContainer;

  @NonNull
  public final ImageButton elratecNextPredictorButton;

  @NonNull
  public final Button elratecPlayNowButton;

  /**
   * Shares the resource name elratec_question_message with the first-try-scorer binding. Each
   * binding searches only under its own root, so the two lookups never see each other's view.
   */
  @NonNull
  public final TextView elratecQuestionMessage;

  /**
   * The two pickers are plain references; nothing here sets their range or value, so a new binding
   * carries whatever the layout defines.
   */
  @NonNull
  public final NumberPicker elratecScorePickerAway;

  @NonNull
  public final NumberPicker elratecScorePickerHome;

  /**
   * Private, so only bind calls it, and only after all eleven lookups succeed; that is why every
   * field is non-null.
   */
  private FragmentElratecFullTimePredictorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout elratec1x2Footer, @NonNull ImageView elratecFullTimeAwayCrest,
      @NonNull ImageView elratecFullTimeAwayCrestBorder,
      @NonNull ImageView elratecFullTimeHomeCrest,
      @NonNull ImageView elratecFullTimeHomeCrestBorder,
      @NonNull LinearLayout elratecFullTimeScoreContainer,
      @NonNull ImageButton elratecNextPredictorButton, @NonNull Button elratecPlayNowButton,
      @NonNull TextView elratecQuestionMessage, @NonNull NumberPicker elratecScorePickerAway,
      @NonNull NumberPicker elratecScorePickerHome) {
    this.rootView = rootView;
    this.elratec1x2Footer = elratec1x2Footer;
    this.elratecFullTimeAwayCrest = elratecFullTimeAwayCrest;
    this.elratecFullTimeAwayCrestBorder = elratecFullTimeAwayCrestBorder;
    this.elratecFullTimeHomeCrest = elratecFullTimeHomeCrest;
    this.elratecFullTimeHomeCrestBorder = elratecFullTimeHomeCrestBorder;
    this.elratecFullTimeScoreContainer = elratecFullTimeScoreContainer;
    this.elratecNextPredictorButton = elratecNextPredictorButton;
    this.elratecPlayNowButton = elratecPlayNowButton;
    this.elratecQuestionMessage = elratecQuestionMessage;
    this.elratecScorePickerAway = elratecScorePickerAway;
    this.elratecScorePickerHome = elratecScorePickerHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout_ attributes
   * yield no LayoutParams until it is added to a parent.
   */
  @NonNull
  public static FragmentElratecFullTimePredictorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecFullTimePredictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would then return the parent instead. The
    // manual addView keeps the binding rooted at this layout and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_elratec_full_time_predictor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecFullTimePredictorBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each failed null check breaks out of this block with id left at that lookup's ID, skipping
    // the return below.
    missingId: {
      id = R.id.elratec_1x2_footer;
      RelativeLayout elratec1x2Footer = ViewBindings.findChildViewById(rootView, id);
      if (elratec1x2Footer == null) {
        break missingId;
      }

      id = R.id.elratec_full_time_away_crest;
      // The declared type sets the cast inside the generic lookup, so an ID bound to a view that
      // is not an ImageView throws ClassCastException here instead of reaching the null check.
      ImageView elratecFullTimeAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (elratecFullTimeAwayCrest == null) {
        break missingId;
      }

      id = R.id.elratec_full_time_away_crest_border;
      ImageView elratecFullTimeAwayCrestBorder = ViewBindings.findChildViewById(rootView, id);
      if (elratecFullTimeAwayCrestBorder == null) {
        break missingId;
      }

      id = R.id.elratec_full_time_home_crest;
      ImageView elratecFullTimeHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (elratecFullTimeHomeCrest == null) {
        break missingId;
      }

      id = R.id.elratec_full_time_home_crest_border;
      ImageView elratecFullTimeHomeCrestBorder = ViewBindings.findChildViewById(rootView, id);
      if (elratecFullTimeHomeCrestBorder == null) {
        break missingId;
      }

      id = R.id.elratec_full_time_score_container;
      LinearLayout elratecFullTimeScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecFullTimeScoreContainer == null) {
        break missingId;
      }

      id = R.id.elratec_next_predictor_button;
      ImageButton elratecNextPredictorButton = ViewBindings.findChildViewById(rootView, id);
      if (elratecNextPredictorButton == null) {
        break missingId;
      }

      id = R.id.elratec_play_now_button;
      Button elratecPlayNowButton = ViewBindings.findChildViewById(rootView, id);
      if (elratecPlayNowButton == null) {
        break missingId;
      }

      id = R.id.elratec_question_message;
      TextView elratecQuestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (elratecQuestionMessage == null) {
        break missingId;
      }

      // The away picker is checked before the home picker, so if both are missing the message
      // names elratec_score_picker_away.
      id = R.id.elratec_score_picker_away;
      NumberPicker elratecScorePickerAway = ViewBindings.findChildViewById(rootView, id);
      if (elratecScorePickerAway == null) {
        break missingId;
      }

      id = R.id.elratec_score_picker_home;
      NumberPicker elratecScorePickerHome = ViewBindings.findChildViewById(rootView, id);
      if (elratecScorePickerHome == null) {
        break missingId;
      }

      // The root cast runs last, after all children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here and not earlier.
      return new FragmentElratecFullTimePredictorBinding((RelativeLayout) rootView,
          elratec1x2Footer, elratecFullTimeAwayCrest, elratecFullTimeAwayCrestBorder,
          elratecFullTimeHomeCrest, elratecFullTimeHomeCrestBorder, elratecFullTimeScoreContainer,
          elratecNextPredictorButton, elratecPlayNowButton, elratecQuestionMessage,
          elratecScorePickerAway, elratecScorePickerHome);
    }
    // The name has the form package:type/entry. For example, if only the home picker is missing,
    // the message ends in id/elratec_score_picker_home. getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
