/*
 * Binds the profile_form layout: a ScrollView root holding a content ConstraintLayout, three text
 * inputs each paired with a TextInputLayout, two buttons and nine text views. Either inflate
 * overload builds the tree and passes it to bind. bind looks up all eighteen child views in
 * constructor order, so the first one absent is the one reported in the NullPointerException. A
 * binding is returned only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the profile form layout.
 */
public final class ProfileFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ScrollView rootView;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstInputLayout;

  public final TextView headerText;

  public final TextView subheaderText;

  /**
   * A ConstraintLayout inside the ScrollView root; it is a required lookup like the text and
   * button views, not the root itself.
   */
  public final ConstraintLayout contentLayout;

  public final TextView sectionTitleText;

  public final TextView sectionSubtitleText;

  public final Button primaryButton;

  public final Button submitButton;

  public final TextInputEditText secondInput;

  public final TextInputEditText thirdInput;

  public final TextView titleText;

  public final TextView labelOneText;

  public final TextView labelTwoText;

  public final TextView subtitleText;

  public final TextView secondaryText;

  public final TextInputLayout secondInputLayout;

  public final TextInputLayout thirdInputLayout;

  /**
   * Takes eighteen views after the root, passed by position; many share a type, so a swapped
   * argument would compile but point a field at the wrong view.
   */
  private ProfileFormBinding(ScrollView rootView,
      TextInputEditText firstInput, TextInputLayout firstInputLayout,
      TextView headerText, TextView subheaderText,
      ConstraintLayout contentLayout, TextView sectionTitleText,
      TextView sectionSubtitleText, Button primaryButton,
      Button submitButton, TextInputEditText secondInput,
      TextInputEditText thirdInput, TextView titleText,
      TextView labelOneText, TextView labelTwoText,
      TextView subtitleText, TextView secondaryText,
      TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.headerText = headerText;
    this.subheaderText = subheaderText;
    this.contentLayout = contentLayout;
    this.sectionTitleText = sectionTitleText;
    this.sectionSubtitleText = sectionSubtitleText;
    this.primaryButton = primaryButton;
    this.submitButton = submitButton;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.titleText = titleText;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.subtitleText = subtitleText;
    this.secondaryText = secondaryText;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching by hand below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFormBinding bind(View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The lookups follow the constructor's parameter order, so editing the layout's ids and this
      // list together keeps the reported view and the stored field in step.
      id = R.id.firstInput;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subheaderText;
      TextView subheaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a view with this id of another type would make the cast throw
      // ClassCastException.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sectionTitleText;
      TextView sectionTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }

      id = R.id.sectionSubtitleText;
      TextView sectionSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitleText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The second and third edit texts are found here, well before their TextInputLayouts, which
      // are the last two lookups.
      id = R.id.secondInput;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labelOneText;
      TextView labelOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = R.id.labelTwoText;
      TextView labelTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The second and third input layouts are checked last, so they are reported missing only
      // when every other view was found.
      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.thirdInputLayout;
      TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all eighteen lookups have succeeded and throws
      // ClassCastException if the root has another type.
      return new ProfileFormBinding((ScrollView) rootView, firstInput, firstInputLayout, headerText,
          subheaderText, contentLayout, sectionTitleText, sectionSubtitleText, primaryButton,
          submitButton, secondInput, thirdInput, titleText, labelOneText, labelTwoText,
          subtitleText, secondaryText, secondInputLayout, thirdInputLayout);
    }
    // Resolves the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
