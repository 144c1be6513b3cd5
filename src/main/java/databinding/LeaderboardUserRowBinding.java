/*
 * Binds the leaderboard_user_row layout, a LinearLayout root, to typed fields. These are avatar,
 * star image, streak ribbon and text, display name, level-stars container, position and score.
 * inflate creates the views and passes the root to bind, which finds the eight children by id and
 * only then takes the root as mainRowContainer. Nothing here sets their content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.rugby.rfl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of leaderboard_user_row: one leaderboard row (position, avatar, name, streak ribbon, star
 * level, score); the root is the row container.
 */
public final class LeaderboardUserRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root by cast rather than by an id
   * lookup.
   */
  public final LinearLayout mainRowContainer;

  public final ImageView avatar;

  public final ImageView stars;

  public final ImageView streakRibbon;

  public final TextView streakText;

  public final TextView userDisplayNameText;

  public final FrameLayout userLevelStarsContainer;

  public final TextView userPositionText;

  public final TextView userScoreText;

  private LeaderboardUserRowBinding(LinearLayout rootView, LinearLayout mainRowContainer, ImageView avatar, ImageView stars, ImageView streakRibbon, TextView streakText, TextView userDisplayNameText, FrameLayout userLevelStarsContainer, TextView userPositionText, TextView userScoreText) {
    this.rootView = rootView;
    this.mainRowContainer = mainRowContainer;
    this.avatar = avatar;
    this.stars = stars;
    this.streakRibbon = streakRibbon;
    this.streakText = streakText;
    this.userDisplayNameText = userDisplayNameText;
    this.userLevelStarsContainer = userLevelStarsContainer;
    this.userPositionText = userPositionText;
    this.userScoreText = userScoreText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent false, so the row comes back detached and without parent
   * layout params.
   */
  public static LeaderboardUserRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LeaderboardUserRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row layout params from that parent
    // without adding it. addView follows only when asked.
    View root = inflater.inflate(R.layout.leaderboard_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches go avatar, stars, streak_ribbon, streak_text, user_display_name_text,
   * user_level_stars_container, user_position_text, user_score_text. A row missing streak_text,
   * for instance, breaks with id set to R.id.streak_text, skips the last four, and throws naming
   * it. The casts come from the generic return type, so a view of the wrong class fails with
   * ClassCastException at assignment.
   */
  public static LeaderboardUserRowBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.streak_ribbon;
      ImageView streakRibbon = ViewBindings.findChildViewById(rootView, id);
      if (streakRibbon == null) {
        break missingId;
      }

      id = R.id.streak_text;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.user_display_name_text;
      TextView userDisplayNameText = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayNameText == null) {
        break missingId;
      }

      id = R.id.user_level_stars_container;
      FrameLayout userLevelStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLevelStarsContainer == null) {
        break missingId;
      }

      id = R.id.user_position_text;
      TextView userPositionText = ViewBindings.findChildViewById(rootView, id);
      if (userPositionText == null) {
        break missingId;
      }

      id = R.id.user_score_text;
      TextView userScoreText = ViewBindings.findChildViewById(rootView, id);
      if (userScoreText == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds, so a root of the wrong type surfaces here as
      // ClassCastException, while a missing child is reported first.
      LinearLayout mainRowContainer = (LinearLayout) rootView;

      return new LeaderboardUserRowBinding((LinearLayout) rootView, mainRowContainer, avatar, stars, streakRibbon, streakText, userDisplayNameText, userLevelStarsContainer, userPositionText, userScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
