/*
 * Binds the button_panel layout, a LinearLayout root with two buttons and three text views. Either
 * inflate overload builds the tree and calls bind, which resolves every id before constructing the
 * binding. If any id is missing, bind throws an exception that names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the button panel layout.
 */
public final class ButtonPanelBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final LinearLayout rootView;

  public final Button firstButton;

  public final TextView firstText;

  public final Button secondButton;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Parameters run firstButton, the three texts, then secondButton, matching bind's lookup order
   * rather than the order the fields are declared.
   */
  private ButtonPanelBinding(LinearLayout rootView, Button firstButton,
      TextView firstText, TextView secondText, TextView thirdText,
      Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching by hand below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPanelBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Looked up last, so secondButton is reported missing only when every earlier view was
      // found.
      id = R.id.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Arguments are positional and three of them share the TextView type, so swapping two would
      // still compile but bind the wrong views.
      return new ButtonPanelBinding((LinearLayout) rootView, firstButton, firstText, secondText,
          thirdText, secondButton);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
