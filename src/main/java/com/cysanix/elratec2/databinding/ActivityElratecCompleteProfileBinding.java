/*
 * Turns an inflated activity_elratec_complete_profile view tree into a typed holder of its root
 * LinearLayout and three children. inflate builds the tree and hands it to bind, which searches
 * the tree for each id in turn. bind either returns the holder or throws, naming the first id it
 * could not find. The page count ids also appear in ActivityElratecCreateAnAccountBinding, so both
 * layouts must carry a page counter under the same names.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_elratec_complete_profile. bind fails as soon as any of the three
 * required views is absent.
 */
public final class ActivityElratecCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout elratecCompleteProfileFragment;

  @NonNull
  public final TextView elratecCreateAnAccountPageCount;

  @NonNull
  public final FrameLayout elratecCreateAnAccountPageCountContainer;

  /**
   * Convenience form with no parent, so the view is neither attached nor given the parent's layout
   * parameters.
   */
  @NonNull
  public static ActivityElratecCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent adds the view only after inflation, so it requires a non-null parent.
   */
  @NonNull
  public static ActivityElratecCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecCompleteProfileBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. For
    // example, if the fragment container is found but elratec_create_an_account_page_count is not,
    // id still holds that second id. The message then names it, and the container lookup is never
    // made.
    missingId: {
      id = R.id.elratec_complete_profile_fragment;
      FrameLayout elratecCompleteProfileFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecCompleteProfileFragment == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_page_count;
      TextView elratecCreateAnAccountPageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountPageCount == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_page_count_container;
      FrameLayout elratecCreateAnAccountPageCountContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountPageCountContainer == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, and a root that is not a
      // LinearLayout throws ClassCastException.
      return new ActivityElratecCompleteProfileBinding((LinearLayout) rootView,
          elratecCompleteProfileFragment, elratecCreateAnAccountPageCount,
          elratecCreateAnAccountPageCountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityElratecCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout elratecCompleteProfileFragment,
      @NonNull TextView elratecCreateAnAccountPageCount,
      @NonNull FrameLayout elratecCreateAnAccountPageCountContainer) {
    this.rootView = rootView;
    this.elratecCompleteProfileFragment = elratecCompleteProfileFragment;
    this.elratecCreateAnAccountPageCount = elratecCreateAnAccountPageCount;
    this.elratecCreateAnAccountPageCountContainer = elratecCreateAnAccountPageCountContainer;
  }
}
