/*
 * Binds the option layout's views to typed fields under a FrameLayout root: three ImageViews and
 * one TextView. inflate creates and optionally attaches the layout, then bind finds the four
 * children in declaration order and builds the binding, or throws naming the first id not found.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout_elratec_option: the crest or label of one answer, its state circle and result icon.
 */
public final class LayoutElratecOptionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  private final FrameLayout rootView;

  public final ImageView elratecOptionCrest;

  public final TextView elratecOptionDraw;

  public final ImageView elratecOptionResultIcon;

  public final ImageView elratecOptionSelected;

  /**
   * Private: only bind calls it, after all four lookups returned views, so no field is null.
   */
  private LayoutElratecOptionBinding(FrameLayout rootView, ImageView elratecOptionCrest, TextView elratecOptionDraw, ImageView elratecOptionResultIcon, ImageView elratecOptionSelected) {
    this.rootView = rootView;
    this.elratecOptionCrest = elratecOptionCrest;
    this.elratecOptionDraw = elratecOptionDraw;
    this.elratecOptionResultIcon = elratecOptionResultIcon;
    this.elratecOptionSelected = elratecOptionSelected;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutElratecOptionBinding inflate(LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutElratecOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_elratec_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root holding all four ids, or the cast at
   * construction throws ClassCastException.
   */
  public static LayoutElratecOptionBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.elratec_option_crest;
      ImageView elratecOptionCrest = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecOptionCrest == null) {
        break missingId;
      }

      id = R.id.elratec_option_draw;
      TextView elratecOptionDraw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elratecOptionDraw == null) {
        break missingId;
      }

      id = R.id.elratec_option_result_icon;
      ImageView elratecOptionResultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecOptionResultIcon == null) {
        break missingId;
      }

      id = R.id.elratec_option_selected;
      ImageView elratecOptionSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecOptionSelected == null) {
        break missingId;
      }

      return new LayoutElratecOptionBinding((FrameLayout) rootView, elratecOptionCrest, elratecOptionDraw, elratecOptionResultIcon, elratecOptionSelected);
    }
    // Reached only by a break; the id is shown in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
