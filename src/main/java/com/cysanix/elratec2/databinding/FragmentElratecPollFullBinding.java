/*
 * Binds a layout with one required RecyclerView under a FrameLayout root. inflate hands the
 * inflated root to bind, which looks up elratec_poll_recycler_view and either builds the binding
 * or throws naming that ID. The RecyclerView is only referenced here; no adapter or layout manager
 * is set.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_elratec_poll_full: a FrameLayout root with a single required
 * RecyclerView.
 */
public final class FragmentElratecPollFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView elratecPollRecyclerView;

  private FragmentElratecPollFullBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView elratecPollRecyclerView) {
    this.rootView = rootView;
    this.elratecPollRecyclerView = elratecPollRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecPollFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecPollFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_poll_full, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecPollFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elratec_poll_recycler_view;
      // With a single lookup, any failure message can only name elratec_poll_recycler_view.
      RecyclerView elratecPollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (elratecPollRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentElratecPollFullBinding((FrameLayout) rootView,
          elratecPollRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
