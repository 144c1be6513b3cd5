/*
 * Creates typed references to the eight views of fragment_elratec_polls_full under a
 * RelativeLayout root. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order and either builds the object through the private constructor or throws, naming the
 * first id it could not find.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_elratec_polls_full. Instances come only from bind, so every view
 * field is non-null once constructed.
 */
public final class FragmentElratecPollsFullBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView elratecPollsExpiry;

  public final FrameLayout elratecPollsHeader;

  public final ImageView elratecPollsNext;

  public final TextView elratecPollsPageCount;

  public final RelativeLayout elratecPollsPageCounter;

  public final ImageView elratecPollsPrev;

  public final TextView elratecPollsQuestion;

  public final ViewPager elratecPollsViewPager;

  /**
   * Stores the references as given, without checks; bind is the only caller and passes only
   * non-null views.
   */
  private FragmentElratecPollsFullBinding(RelativeLayout rootView,
      TextView elratecPollsExpiry, FrameLayout elratecPollsHeader,
      ImageView elratecPollsNext, TextView elratecPollsPageCount,
      RelativeLayout elratecPollsPageCounter, ImageView elratecPollsPrev,
      TextView elratecPollsQuestion, ViewPager elratecPollsViewPager) {
    this.rootView = rootView;
    this.elratecPollsExpiry = elratecPollsExpiry;
    this.elratecPollsHeader = elratecPollsHeader;
    this.elratecPollsNext = elratecPollsNext;
    this.elratecPollsPageCount = elratecPollsPageCount;
    this.elratecPollsPageCounter = elratecPollsPageCounter;
    this.elratecPollsPrev = elratecPollsPrev;
    this.elratecPollsQuestion = elratecPollsQuestion;
    this.elratecPollsViewPager = elratecPollsViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecPollsFullBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a container; the
    // caller adds getRoot somewhere later.
    return inflate(inflater, null, false);
  }

  public static FragmentElratecPollsFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, since
    // attachToRoot is always false here. Attaching is done by addView below, so when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_elratec_polls_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecPollsFullBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The lookups run in alphabetical order of the id names. If both elratec_polls_prev and
    // elratec_polls_view_pager are missing, the block breaks at prev and only prev is reported.
    missingId: {
      id = R.id.elratec_polls_expiry;
      TextView elratecPollsExpiry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsExpiry == null) {
        break missingId;
      }

      id = R.id.elratec_polls_header;
      FrameLayout elratecPollsHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsHeader == null) {
        break missingId;
      }

      id = R.id.elratec_polls_next;
      ImageView elratecPollsNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsNext == null) {
        break missingId;
      }

      id = R.id.elratec_polls_page_count;
      TextView elratecPollsPageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsPageCount == null) {
        break missingId;
      }

      id = R.id.elratec_polls_page_counter;
      RelativeLayout elratecPollsPageCounter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsPageCounter == null) {
        break missingId;
      }

      id = R.id.elratec_polls_prev;
      ImageView elratecPollsPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsPrev == null) {
        break missingId;
      }

      id = R.id.elratec_polls_question;
      TextView elratecPollsQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsQuestion == null) {
        break missingId;
      }

      id = R.id.elratec_polls_view_pager;
      ViewPager elratecPollsViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (elratecPollsViewPager == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentElratecPollsFullBinding((RelativeLayout) rootView, elratecPollsExpiry,
          elratecPollsHeader, elratecPollsNext, elratecPollsPageCount, elratecPollsPageCounter,
          elratecPollsPrev, elratecPollsQuestion, elratecPollsViewPager);
    }
    // Reached only through a break. id still holds the failed lookup's id because it is declared
    // outside the labeled block; getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
