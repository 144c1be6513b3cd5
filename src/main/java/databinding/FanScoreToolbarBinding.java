/*
 * Binds the fan_score_toolbar layout, a FrameLayout root, to typed fields. These are an action
 * button, a back button, a background FrameLayout with its background image, a logo, a play icon,
 * a title and a subtitle. inflate creates the views and passes the root to bind, which looks up
 * all eight children by id and constructs the binding only when each is present. Every one of
 * them, the action button included, must exist in the layout or bind throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanix.rugby.rfl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fan_score_toolbar: the back button, background, logo, play icon, title and subtitle of ElraTecToolbar,
 * and the action button an owner may show (a league's share).
 */
public final class FanScoreToolbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView actionButton;

  public final ImageView toolbarBackButton;

  /**
   * A FrameLayout found by id among the root's children, distinct from rootView.
   */
  public final FrameLayout toolbarBackground;

  public final ImageView toolbarBackgroundImage;

  public final ImageView toolbarLogo;

  public final ImageView toolbarPlayIcon;

  public final TextView toolbarSubtitle;

  public final TextView toolbarTitle;

  private FanScoreToolbarBinding(FrameLayout rootView, ImageView actionButton, ImageView toolbarBackButton, FrameLayout toolbarBackground, ImageView toolbarBackgroundImage, ImageView toolbarLogo, ImageView toolbarPlayIcon, TextView toolbarSubtitle, TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBackground = toolbarBackground;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
    this.toolbarLogo = toolbarLogo;
    this.toolbarPlayIcon = toolbarPlayIcon;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root gets no parent and no parent layout params.
   */
  public static FanScoreToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and adding afterwards lets one path feed bind whether or
   * not the root is attached. Passing true with a null parent fails inside addView.
   */
  public static FanScoreToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fan_score_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order runs action_button, back button, background, background image, logo, play icon,
   * subtitle, title. If toolbar_logo is missing, for example, id holds R.id.toolbar_logo at the
   * break, the last three are never searched, and the message names that id.
   */
  public static FanScoreToolbarBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.action_button;
      ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      FrameLayout toolbarBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_background_image;
      ImageView toolbarBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_play_icon;
      ImageView toolbarPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlayIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a root of another type throws ClassCastException
      // even when all children were found.
      return new FanScoreToolbarBinding((FrameLayout) rootView, actionButton, toolbarBackButton, toolbarBackground, toolbarBackgroundImage, toolbarLogo, toolbarPlayIcon, toolbarSubtitle, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
