/*
 * Wraps the first-try-scorer predictor layout so callers get its root and twelve typed children
 * without repeated lookups. Callers either inflate the layout, which always ends in bind, or pass
 * an already inflated root straight to bind. bind resolves every child under the root in a fixed
 * order and only then calls the private constructor, so a finished instance never holds a null
 * field. A missing child stops the chain at once and surfaces as a NullPointerException naming
 * that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cysanix.elratec2.R;

/**
 * Holds the RelativeLayout root of fragment_elratec_first_try_scorer_predictor and twelve named
 * children. Every field is set once in the constructor and is non-null, because bind refuses to
 * build an instance while any child is missing.
 */
public final class FragmentElratecFirstTryScorerPredictorBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView elratecFirstScorerAwayCrest;

  @NonNull
  public final RelativeLayout elratecFirstScorerFooter;

  @NonNull
  public final ImageView elratecFirstScorerHomeCrest;

  @NonNull
  public final TextView elratecFirstScorerNoScore;

  @NonNull
  public final LinearLayout elratecFirstScorerUnselected;

  @NonNull
  public final ImageView elratecFirstTryScorerBorder;

  @NonNull
  public final TextView elratecFirstTryScorerEdit;

  @NonNull
  public final LinearLayout elratecFirstTryScorerSelected;

  /**
   * Typed as the Material ShapeableImageView rather than ImageView, so that class's shape methods
   * are available without a cast.
   */
  @NonNull
  public final ShapeableImageView elratecFirstTryScorerSelectedAvatar;

  @NonNull
  public final TextView elratecFirstTryScorerSelectedName;

  @NonNull
  public final FrameLayout elratecOptionContainer;

  @NonNull
  public final TextView elratecQuestionMessage;

  /**
   * Private, so bind is the only path that creates an instance, and bind calls it only after all
   * twelve lookups succeed.
   */
  private FragmentElratecFirstTryScorerPredictorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView elratecFirstScorerAwayCrest,
      @NonNull RelativeLayout elratecFirstScorerFooter,
      @NonNull ImageView elratecFirstScorerHomeCrest,
      @NonNull TextView elratecFirstScorerNoScore,
      @NonNull LinearLayout elratecFirstScorerUnselected,
      @NonNull ImageView elratecFirstTryScorerBorder,
      @NonNull TextView elratecFirstTryScorerEdit,
      @NonNull LinearLayout elratecFirstTryScorerSelected,
      @NonNull ShapeableImageView elratecFirstTryScorerSelectedAvatar,
      @NonNull TextView elratecFirstTryScorerSelectedName,
      @NonNull FrameLayout elratecOptionContainer, @NonNull TextView elratecQuestionMessage) {
    this.rootView = rootView;
    this.elratecFirstScorerAwayCrest = elratecFirstScorerAwayCrest;
    this.elratecFirstScorerFooter = elratecFirstScorerFooter;
    this.elratecFirstScorerHomeCrest = elratecFirstScorerHomeCrest;
    this.elratecFirstScorerNoScore = elratecFirstScorerNoScore;
    this.elratecFirstScorerUnselected = elratecFirstScorerUnselected;
    this.elratecFirstTryScorerBorder = elratecFirstTryScorerBorder;
    this.elratecFirstTryScorerEdit = elratecFirstTryScorerEdit;
    this.elratecFirstTryScorerSelected = elratecFirstTryScorerSelected;
    this.elratecFirstTryScorerSelectedAvatar = elratecFirstTryScorerSelectedAvatar;
    this.elratecFirstTryScorerSelectedName = elratecFirstTryScorerSelectedName;
    this.elratecOptionContainer = elratecOptionContainer;
    this.elratecQuestionMessage = elratecQuestionMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so under LayoutInflater's rules the root's layout_ attributes produce
   * no LayoutParams until some parent adds the view.
   */
  @NonNull
  public static FragmentElratecFirstTryScorerPredictorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's LayoutParams from it even when nothing is
   * attached. When attachToParent is true, parent must be non-null, because addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentElratecFirstTryScorerPredictorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent; attaching is done by hand below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_elratec_first_try_scorer_predictor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the twelve lookups in the order written, which follows the alphabetical order of the
   * resource names. For example, if both the footer and the home crest are missing, only
   * elratec_first_scorer_footer is reported, because that check comes first and ends the search.
   */
  @NonNull
  public static FragmentElratecFirstTryScorerPredictorBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // The labeled block is the single exit for every failed lookup: each break skips the return
    // and falls through to the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.elratec_first_scorer_away_crest;
      // findChildViewById is generic, so the declared type fixes the cast. A view of another class
      // under this ID fails with ClassCastException here instead of reaching the null check.
      ImageView elratecFirstScorerAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerAwayCrest == null) {
        break missingId;
      }

      id = R.id.elratec_first_scorer_footer;
      RelativeLayout elratecFirstScorerFooter = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerFooter == null) {
        break missingId;
      }

      id = R.id.elratec_first_scorer_home_crest;
      ImageView elratecFirstScorerHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerHomeCrest == null) {
        break missingId;
      }

      id = R.id.elratec_first_scorer_no_score;
      TextView elratecFirstScorerNoScore = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerNoScore == null) {
        break missingId;
      }

      id = R.id.elratec_first_scorer_unselected;
      LinearLayout elratecFirstScorerUnselected = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerUnselected == null) {
        break missingId;
      }

      id = R.id.elratec_first_try_scorer_border;
      ImageView elratecFirstTryScorerBorder = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstTryScorerBorder == null) {
        break missingId;
      }

      id = R.id.elratec_first_try_scorer_edit;
      TextView elratecFirstTryScorerEdit = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstTryScorerEdit == null) {
        break missingId;
      }

      id = R.id.elratec_first_try_scorer_selected;
      LinearLayout elratecFirstTryScorerSelected = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstTryScorerSelected == null) {
        break missingId;
      }

      id = R.id.elratec_first_try_scorer_selected_avatar;
      ShapeableImageView elratecFirstTryScorerSelectedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstTryScorerSelectedAvatar == null) {
        break missingId;
      }

      id = R.id.elratec_first_try_scorer_selected_name;
      TextView elratecFirstTryScorerSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstTryScorerSelectedName == null) {
        break missingId;
      }

      id = R.id.elratec_option_container;
      FrameLayout elratecOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecOptionContainer == null) {
        break missingId;
      }

      id = R.id.elratec_question_message;
      TextView elratecQuestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (elratecQuestionMessage == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast comes last, so a root that is
      // not a RelativeLayout throws ClassCastException only after all children were found.
      return new FragmentElratecFirstTryScorerPredictorBinding((RelativeLayout) rootView,
          elratecFirstScorerAwayCrest, elratecFirstScorerFooter, elratecFirstScorerHomeCrest,
          elratecFirstScorerNoScore, elratecFirstScorerUnselected, elratecFirstTryScorerBorder,
          elratecFirstTryScorerEdit, elratecFirstTryScorerSelected,
          elratecFirstTryScorerSelectedAvatar, elratecFirstTryScorerSelectedName,
          elratecOptionContainer, elratecQuestionMessage);
    }
    // Turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
