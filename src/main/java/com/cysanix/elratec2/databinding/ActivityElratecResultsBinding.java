/*
 * Binds activity_elratec_results to a holder of its LinearLayout root, the fragment container, the
 * header and the header image. inflate creates the tree and defers to bind, which requires all
 * three children and checks them in order. bind throws, naming the first one absent, and getRoot
 * returns the stored root.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the fragment container, header and header image of activity_elratec_results. All three
 * are required.
 */
public final class ActivityElratecResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout elratecResultsFragment;

  @NonNull
  public final RelativeLayout elratecResultsHeader;

  @NonNull
  public final ImageView elratecResultsHeaderImage;

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityElratecResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true the
   * view is added afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static ActivityElratecResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecResultsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The order of checks sets which id is reported. With the header and the image both missing,
    // the header is checked first, so id holds elratec_results_header and the image is never
    // searched for.
    missingId: {
      id = R.id.elratec_results_fragment;
      FrameLayout elratecResultsFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecResultsFragment == null) {
        break missingId;
      }

      id = R.id.elratec_results_header;
      RelativeLayout elratecResultsHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecResultsHeader == null) {
        break missingId;
      }

      id = R.id.elratec_results_header_image;
      // The header image may sit anywhere under the root, not only under the header view, because
      // the search starts from rootView.
      ImageView elratecResultsHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecResultsHeaderImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups, and the cast throws ClassCastException
      // for any other root type.
      return new ActivityElratecResultsBinding((LinearLayout) rootView, elratecResultsFragment,
          elratecResultsHeader, elratecResultsHeaderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityElratecResultsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout elratecResultsFragment,
      @NonNull RelativeLayout elratecResultsHeader,
      @NonNull ImageView elratecResultsHeaderImage) {
    this.rootView = rootView;
    this.elratecResultsFragment = elratecResultsFragment;
    this.elratecResultsHeader = elratecResultsHeader;
    this.elratecResultsHeaderImage = elratecResultsHeaderImage;
  }
}
