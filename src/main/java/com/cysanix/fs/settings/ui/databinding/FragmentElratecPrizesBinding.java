/*
 * Binds the prizes layout's single required child, a FrameLayout with id container, to a typed
 * field. The inflate overloads inflate the layout detached, attach it only when asked, and pass it
 * to bind. bind throws a NullPointerException naming the id when the container is absent;
 * otherwise it wraps the root, cast to ConstraintLayout.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysanix.fs.settings.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_prizes: the container that holds the prize image or its placeholder.
 */
public final class FragmentElratecPrizesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  private FragmentElratecPrizesBinding(ConstraintLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecPrizesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElratecPrizesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecPrizesBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.container;
      // The explicit cast makes a view with this id but another type fail here with
      // ClassCastException.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentElratecPrizesBinding((ConstraintLayout) rootView, container);
    }
    // With one lookup only, id here is always R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
