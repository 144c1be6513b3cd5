/*
 * Wraps the fragment_elratec_auth layout, whose root FrameLayout is its only bound view. bind
 * needs no child lookups, so it only checks for null and casts the root.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.elratec2.R;

/**
 * Binding for fragment_elratec_auth, whose only bound view is the root FrameLayout.
 */
public final class FragmentElratecAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authFragment;

  private FragmentElratecAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authFragment) {
    this.rootView = rootView;
    this.authFragment = authFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecAuthBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, since casting null succeeds, and yield
    // a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a non-FrameLayout throws ClassCastException.
    FrameLayout authFragment = (FrameLayout) rootView;

    return new FragmentElratecAuthBinding((FrameLayout) rootView, authFragment);
  }
}
