/*
 * Binds activity_elratec_create_an_account into a typed holder of its LinearLayout root, page
 * counter text, counter container and NonSwipeableViewPager. inflate produces the tree and passes
 * it to bind, which checks each required id in turn. The holder is constructed only when all of
 * them are present. The counter ids match those in ActivityElratecCompleteProfileBinding.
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
import com.cysanix.elratec2.ui.common.NonSwipeableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the page count text, its container and the view pager of
 * activity_elratec_create_an_account.
 */
public final class ActivityElratecCreateAnAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elratecCreateAnAccountPageCount;

  @NonNull
  public final FrameLayout elratecCreateAnAccountPageCountContainer;

  @NonNull
  public final NonSwipeableViewPager elratecCreateViewPager;

  /**
   * Shortcut for inflating without a parent, so no layout parameters come from one and nothing is
   * attached.
   */
  @NonNull
  public static ActivityElratecCreateAnAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is attached by addView only after inflate returns, and only when attachToParent is
   * true. A null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityElratecCreateAnAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elratec_create_an_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElratecCreateAnAccountBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block to the shared throw. If only the view pager is
    // missing, the counter and container are found first and id ends as elratec_create_view_pager,
    // so the message names that id.
    missingId: {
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

      id = R.id.elratec_create_view_pager;
      // If a view with this id belongs to another class, the cast throws ClassCastException rather
      // than reaching the missing-view message.
      NonSwipeableViewPager elratecCreateViewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateViewPager == null) {
        break missingId;
      }

      // Only now is the root cast to LinearLayout, after every child has been found.
      return new ActivityElratecCreateAnAccountBinding((LinearLayout) rootView,
          elratecCreateAnAccountPageCount, elratecCreateAnAccountPageCountContainer,
          elratecCreateViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityElratecCreateAnAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elratecCreateAnAccountPageCount,
      @NonNull FrameLayout elratecCreateAnAccountPageCountContainer,
      @NonNull NonSwipeableViewPager elratecCreateViewPager) {
    this.rootView = rootView;
    this.elratecCreateAnAccountPageCount = elratecCreateAnAccountPageCount;
    this.elratecCreateAnAccountPageCountContainer = elratecCreateAnAccountPageCountContainer;
    this.elratecCreateViewPager = elratecCreateViewPager;
  }
}
