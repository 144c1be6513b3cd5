/*
 * Binds the first-scorer picker layout, whose single required child is a RecyclerView. inflate
 * parses the layout and hands its root to bind, which either returns a binding holding that
 * RecyclerView or throws NullPointerException naming the absent id.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;

/**
 * Binding for fragment_elratec_first_scorer_picker, exposing only the elratecFirstScorerOptions
 * RecyclerView under a LinearLayout root.
 */
public final class FragmentElratecFirstScorerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, because bind returns only after finding it.
   */
  @NonNull
  public final RecyclerView elratecFirstScorerOptions;

  private FragmentElratecFirstScorerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elratecFirstScorerOptions) {
    this.rootView = rootView;
    this.elratecFirstScorerOptions = elratecFirstScorerOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecFirstScorerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecFirstScorerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of the parent. Attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_elratec_first_scorer_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecFirstScorerPickerBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported below.
    int id;
    // With only one lookup, a break always leaves id at R.id.elratec_first_scorer_options.
    missingId: {
      id = R.id.elratec_first_scorer_options;
      RecyclerView elratecFirstScorerOptions = ViewBindings.findChildViewById(rootView, id);
      if (elratecFirstScorerOptions == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new FragmentElratecFirstScorerPickerBinding((LinearLayout) rootView,
          elratecFirstScorerOptions);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
