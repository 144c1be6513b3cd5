/*
 * Builds FragmentElratec1x2PredictorBinding from a RelativeLayout root. inflate parses the layout
 * without attaching it, optionally adds it to the parent, and then delegates to bind. bind
 * resolves five descendants in declaration order and constructs the binding only when every one is
 * found. Unlike the contact preference bindings, no field refers back to the root.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.ElraTecOptionView;

/**
 * Typed references to the fragment_elratec_1x2_predictor views: a footer, three
 * ElraTecOptionView children and the question message text.
 */
public final class FragmentElratec1x2PredictorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; none of the public fields refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout elratec1x2Footer;

  @NonNull
  public final ElraTecOptionView elratecOption1;

  @NonNull
  public final ElraTecOptionView elratecOption2;

  @NonNull
  public final ElraTecOptionView elratecOption3;

  @NonNull
  public final TextView elratecQuestionMessage;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private FragmentElratec1x2PredictorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout elratec1x2Footer, @NonNull ElraTecOptionView elratecOption1,
      @NonNull ElraTecOptionView elratecOption2, @NonNull ElraTecOptionView elratecOption3,
      @NonNull TextView elratecQuestionMessage) {
    this.rootView = rootView;
    this.elratec1x2Footer = elratec1x2Footer;
    this.elratecOption1 = elratecOption1;
    this.elratecOption2 = elratecOption2;
    this.elratecOption3 = elratecOption3;
    this.elratecQuestionMessage = elratecQuestionMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratec1x2PredictorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratec1x2PredictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. Attachment,
    // when requested, is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_elratec_1x2_predictor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratec1x2PredictorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // The label turns each failed lookup into a jump to the error code below. Example: if
    // elratec_option_2 is missing, id is R.id.elratec_option_2 at the break, so option 3 and the
    // message text are not searched and the exception names option 2.
    missingId: {
      id = R.id.elratec_1x2_footer;
      RelativeLayout elratec1x2Footer = ViewBindings.findChildViewById(rootView, id);
      if (elratec1x2Footer == null) {
        break missingId;
      }

      id = R.id.elratec_option_1;
      ElraTecOptionView elratecOption1 = ViewBindings.findChildViewById(rootView, id);
      if (elratecOption1 == null) {
        break missingId;
      }

      id = R.id.elratec_option_2;
      ElraTecOptionView elratecOption2 = ViewBindings.findChildViewById(rootView, id);
      if (elratecOption2 == null) {
        break missingId;
      }

      id = R.id.elratec_option_3;
      ElraTecOptionView elratecOption3 = ViewBindings.findChildViewById(rootView, id);
      if (elratecOption3 == null) {
        break missingId;
      }

      id = R.id.elratec_question_message;
      TextView elratecQuestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (elratecQuestionMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentElratec1x2PredictorBinding((RelativeLayout) rootView, elratec1x2Footer,
          elratecOption1, elratecOption2, elratecOption3, elratecQuestionMessage);
    }
    // getResourceName produces a package:type/entry string from id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
