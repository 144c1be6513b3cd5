/*
 * Wraps R.layout.fragment_elratec_main, a FrameLayout root with a FrameLayout container and a
 * ProgressBar. inflate passes the result of LayoutInflater, optionally added to a parent, to bind,
 * which looks up both IDs in order and builds the instance only if both exist.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_elratec_main. Both views are required, or bind throws.
 */
public final class FragmentElratecMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout elratecFragment;

  @NonNull
  public final ProgressBar loadingSpinner;

  private FragmentElratecMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout elratecFragment, @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.elratecFragment = elratecFragment;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_main, parent, false);
    // Requires a non-null parent when true; the root reaches bind whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecMainBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked first, so if both views are missing the exception names
    // elratec_fragment.
    missingId: {
      id = R.id.elratec_fragment;
      FrameLayout elratecFragment = ViewBindings.findChildViewById(rootView, id);
      if (elratecFragment == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentElratecMainBinding((FrameLayout) rootView, elratecFragment,
          loadingSpinner);
    }
    // id still holds the failing ID here, because each break happens right after that ID was set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
