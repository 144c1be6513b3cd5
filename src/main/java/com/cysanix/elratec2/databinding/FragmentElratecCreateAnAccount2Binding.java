/*
 * Binds the second create-account layout: a title, the avatar container and image, a finish button
 * and three ElraTecEditText name fields under a LinearLayout root. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes it to bind. bind resolves seven children in
 * a fixed order, each with its own id. It returns a populated binding only when all are found, and
 * otherwise throws NullPointerException naming the first absent one. getRoot exposes the root,
 * which has no public field of its own.
 */
package com.cysanix.elratec2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cysanix.elratec2.R;
import com.cysanix.elratec2.ui.common.ElraTecEditText;

/**
 * Typed references to the fragment_elratec_create_an_account_2 views. The avatar is bound twice,
 * as a FrameLayout and as a ShapeableImageView under separate ids.
 */
public final class FragmentElratecCreateAnAccount2Binding implements ViewBinding {
  /**
   * Returned by getRoot; no public field holds it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elratecCreateAccount2Title;

  /**
   * Resolved from elratec_create_an_account_avatar, separately from the image field's own id.
   */
  @NonNull
  public final FrameLayout elratecCreateAnAccountAvatar;

  /**
   * Looked up by elratec_create_an_account_avatar_image, independently of the container above, so
   * each must exist in the layout.
   */
  @NonNull
  public final ShapeableImageView elratecCreateAnAccountAvatarImage;

  @NonNull
  public final Button elratecCreateAnAccountFinish;

  @NonNull
  public final ElraTecEditText elratecCreateAnAccountFirstName;

  @NonNull
  public final ElraTecEditText elratecCreateAnAccountLastName;

  @NonNull
  public final ElraTecEditText elratecCreateAnAccountScreenName;

  /**
   * Private; only bind constructs instances, and only with non-null arguments.
   */
  private FragmentElratecCreateAnAccount2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView elratecCreateAccount2Title,
      @NonNull FrameLayout elratecCreateAnAccountAvatar,
      @NonNull ShapeableImageView elratecCreateAnAccountAvatarImage,
      @NonNull Button elratecCreateAnAccountFinish,
      @NonNull ElraTecEditText elratecCreateAnAccountFirstName,
      @NonNull ElraTecEditText elratecCreateAnAccountLastName,
      @NonNull ElraTecEditText elratecCreateAnAccountScreenName) {
    this.rootView = rootView;
    this.elratecCreateAccount2Title = elratecCreateAccount2Title;
    this.elratecCreateAnAccountAvatar = elratecCreateAnAccountAvatar;
    this.elratecCreateAnAccountAvatarImage = elratecCreateAnAccountAvatarImage;
    this.elratecCreateAnAccountFinish = elratecCreateAnAccountFinish;
    this.elratecCreateAnAccountFirstName = elratecCreateAnAccountFirstName;
    this.elratecCreateAnAccountLastName = elratecCreateAnAccountLastName;
    this.elratecCreateAnAccountScreenName = elratecCreateAnAccountScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElratecCreateAnAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElratecCreateAnAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the layout root is returned for
    // bind. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_elratec_create_an_account_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElratecCreateAnAccount2Binding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // id always holds the most recent lookup, so a break leaves it pointing at the missing view.
    // Example: if the avatar image is absent, the title and avatar container are found, id equals
    // R.id.elratec_create_an_account_avatar_image, and the finish button and name fields are not
    // searched.
    missingId: {
      id = R.id.elratec_create_account_2_title;
      TextView elratecCreateAccount2Title = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAccount2Title == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_avatar;
      FrameLayout elratecCreateAnAccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountAvatar == null) {
        break missingId;
      }

      // findChildViewById scans the root's children in order and returns the first match, so this
      // finds the image wherever it sits below the root.
      id = R.id.elratec_create_an_account_avatar_image;
      ShapeableImageView elratecCreateAnAccountAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountAvatarImage == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_finish;
      Button elratecCreateAnAccountFinish = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountFinish == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_first_name;
      ElraTecEditText elratecCreateAnAccountFirstName = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountFirstName == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_last_name;
      ElraTecEditText elratecCreateAnAccountLastName = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountLastName == null) {
        break missingId;
      }

      id = R.id.elratec_create_an_account_screen_name;
      ElraTecEditText elratecCreateAnAccountScreenName = ViewBindings.findChildViewById(rootView, id);
      if (elratecCreateAnAccountScreenName == null) {
        break missingId;
      }

      // All seven lookups succeeded. A root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new FragmentElratecCreateAnAccount2Binding((LinearLayout) rootView,
          elratecCreateAccount2Title, elratecCreateAnAccountAvatar,
          elratecCreateAnAccountAvatarImage, elratecCreateAnAccountFinish,
          elratecCreateAnAccountFirstName, elratecCreateAnAccountLastName,
          elratecCreateAnAccountScreenName);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
