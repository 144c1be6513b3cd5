/*
 * Inflates or wraps the activity_auth layout. Its root FrameLayout doubles as the fragment
 * container, so getRoot and fragContainer return the same object.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so layout parameters can be taken from it. Attaching
   * is done by hand afterwards, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. A root that is not a FrameLayout fails at this cast with
    // ClassCastException.
    FrameLayout fragContainer = (FrameLayout) rootView;

    return new ActivityAuthBinding((FrameLayout) rootView, fragContainer);
  }

  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
  }
}
