/*
 * Builds a holder for the three views of fragment_elratec_predicted_predictor, an image and two
 * buttons, under a RelativeLayout root. inflate delegates to bind, which either returns an
 * instance with every field set or throws.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysanix.elratec2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_elratec_predicted_predictor. The private constructor is reached only through
 * bind, after all three lookups return non-null.
 */
public final class FragmentElratecPredictedPredictorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView elratecPoweredBy;

  public final Button elratecPredictionsCompleteEditButton;

  public final Button elratecPredictionsCompleteShareButton;

  private FragmentElratecPredictedPredictorBinding(RelativeLayout rootView,
      ImageView elratecPoweredBy,
      Button elratecPredictionsCompleteEditButton,
      Button elratecPredictionsCompleteShareButton) {
    this.rootView = rootView;
    this.elratecPoweredBy = elratecPoweredBy;
    this.elratecPredictionsCompleteEditButton = elratecPredictionsCompleteEditButton;
    this.elratecPredictionsCompleteShareButton = elratecPredictionsCompleteShareButton;
  }

  /**
   * Returns the same root instance that bind received, typed as RelativeLayout rather than View.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentElratecPredictedPredictorBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentElratecPredictedPredictorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elratec_predicted_predictor, parent, false);
    // Attaching happens here rather than inside inflate so that bind always receives the layout's
    // own root. With a parent and attachToRoot true, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElratecPredictedPredictorBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.elratec_powered_by;
      // A null result sends control past the return to the throw below, with id left at this
      // lookup's value.
      ImageView elratecPoweredBy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (elratecPoweredBy == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_edit_button;
      Button elratecPredictionsCompleteEditButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteEditButton == null) {
        break missingId;
      }

      id = R.id.elratec_predictions_complete_share_button;
      Button elratecPredictionsCompleteShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (elratecPredictionsCompleteShareButton == null) {
        break missingId;
      }

      // The cast on rootView happens last, so a wrong root type is reported as ClassCastException
      // only when all three child views exist.
      return new FragmentElratecPredictedPredictorBinding((RelativeLayout) rootView,
          elratecPoweredBy, elratecPredictionsCompleteEditButton,
          elratecPredictionsCompleteShareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of the first view found missing. A layout lacking only the
    // share button names elratec_predictions_complete_share_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
