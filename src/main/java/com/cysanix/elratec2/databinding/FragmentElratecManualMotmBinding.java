/*
 * Collects references to twelve views of R.layout.fragment_elratec_manual_motm behind a
 * ConstraintLayout root: banner images, a container of text fields, two navigation ImageViews and
 * a ViewPager. inflate delegates to LayoutInflater and then to bind. bind checks the IDs one at a
 * time in a fixed order and calls the private constructor only when none is missing; otherwise it
 * throws with the name of the first missing ID. Each instance stands alone, and nothing is shared
 * between bindings.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * References into R.layout.fragment_elratec_manual_motm, whose root is a ConstraintLayout. All
 * twelve child views are required, and an instance exists only after bind has found each one.
 */
public final class FragmentElratecManualMotmBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so callers need no cast to reach the root's own
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView elratecBottomBannerImage;

  @NonNull
  public final RelativeLayout elratecManualMotmContainer;

  @NonNull
  public final TextView elratecManualMotmEmpty;

  @NonNull
  public final ImageView elratecManualMotmNavigateLeft;

  @NonNull
  public final ImageView elratecManualMotmNavigateRight;

  @NonNull
  public final TextView elratecManualMotmPollTitle;

  @NonNull
  public final TextView elratecManualMotmTimeRemaining;

  @NonNull
  public final LinearLayout elratecManualMotmTitles;

  @NonNull
  public final TextView elratecManualMotmTotalVotes;

  @NonNull
  public final TextView elratecManualMotmWinner;

  /**
   * Bound as a plain ViewPager; this class attaches no adapter or listener, so it shows no pages
   * until a caller sets an adapter.
   */
  @NonNull
  public final ViewPager elratecPollPager;

  @NonNull
  public final ImageView elratecTopBannerImage;

  /**
   * Only bind calls this private constructor, after confirming each argument is non-null.
   */
  private FragmentElratecManualMotmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView elratecBottomBannerImage,
      @NonNull RelativeLayout elratecManualMotmContainer,
      @NonNull TextView elratecManualMotmEmpty,
      @NonNull ImageView elratecManualMotmNavigateLeft,
      @NonNull ImageView elratecManualMotmNavigateRight,
      @NonNull TextView elratecManualMotmPollTitle,
      @NonNull TextView elratecManualMotmTimeRemaining,
      @NonNull LinearLayout elratecManualMotmTitles,
      @NonNull TextView elratecManualMotmTotalVotes,
      @NonNull TextView elratecManualMotmWinner, @NonNull ViewPager elratecPollPager,
      @NonNull ImageView elratecTopBannerImage) {
    this.rootView = rootView;
    this.elratecBottomBannerImage = elratecBottomBannerImage;
    this.elratecManualMotmContainer = elratecManualMotmContainer;
    this.elratecManualMotmEmpty = elratecManualMotmEmpty;
    this.elratecManualMotmNavigateLeft = elratecManualMotmNavigateLeft;
    this.elratecManualMotmNavigateRight = elratecManualMotmNavigateRight;
    this.elratecManualMotmPollTitle = elratecManualMotmPollTitle;
    this.elratecManualMotmTimeRemaining = elratecManualMotmTimeRemaining;
    this.elratecManualMotmTitles = elratecManualMotmTitles;
    this.elratecManualMotmTotalVotes = elratecManualMotmTotalVotes;
    this.elratecManualMotmWinner = elratecManualMotmWinner;
    this.elratecPollPager = elratecPollPager;
    this.elratecTopBannerImage = elratecTopBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecManualMotmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned unattached, with no
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecManualMotmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the ConstraintLayout root itself, which bind
    // casts; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_elratec_manual_motm, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecManualMotmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, bottom banner first and top banner last, so the exception always
    // names the earliest absent ID in this sequence, not the first in layout order.
    missingId: {
      id = R.id.elratec_bottom_banner_image;
      // findChildViewById returns null for an absent ID, which triggers the break; a view of the
      // wrong class under the ID throws ClassCastException on assignment instead.
      ImageView elratecBottomBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (elratecBottomBannerImage == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_container;
      RelativeLayout elratecManualMotmContainer = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmContainer == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_empty;
      TextView elratecManualMotmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmEmpty == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_navigate_left;
      ImageView elratecManualMotmNavigateLeft = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmNavigateLeft == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_navigate_right;
      ImageView elratecManualMotmNavigateRight = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmNavigateRight == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_poll_title;
      TextView elratecManualMotmPollTitle = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmPollTitle == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_time_remaining;
      TextView elratecManualMotmTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmTimeRemaining == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_titles;
      LinearLayout elratecManualMotmTitles = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmTitles == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_total_votes;
      TextView elratecManualMotmTotalVotes = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmTotalVotes == null) {
        break missingId;
      }

      id = R.id.elratec_manual_motm_winner;
      TextView elratecManualMotmWinner = ViewBindings.findChildViewById(rootView, id);
      if (elratecManualMotmWinner == null) {
        break missingId;
      }

      id = R.id.elratec_poll_pager;
      ViewPager elratecPollPager = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollPager == null) {
        break missingId;
      }

      id = R.id.elratec_top_banner_image;
      ImageView elratecTopBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (elratecTopBannerImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentElratecManualMotmBinding((ConstraintLayout) rootView,
          elratecBottomBannerImage, elratecManualMotmContainer, elratecManualMotmEmpty,
          elratecManualMotmNavigateLeft, elratecManualMotmNavigateRight,
          elratecManualMotmPollTitle, elratecManualMotmTimeRemaining, elratecManualMotmTitles,
          elratecManualMotmTotalVotes, elratecManualMotmWinner, elratecPollPager,
          elratecTopBannerImage);
    }
    // For example, if only elratec_manual_motm_winner is missing, the nine lookups before it
    // succeed, id equals R.id.elratec_manual_motm_winner at the break, and the message ends with
    // id/elratec_manual_motm_winner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
