/*
 * Binds the betting_banner layout, a LinearLayout root, to typed fields. These are home, draw and
 * away odds buttons with their texts, a single odds button, the headline, description, returns
 * text and footer. inflate creates the views and passes the root to bind, which finds all eleven
 * children by id and constructs the object only when every one exists. Nothing here writes to the
 * views; the binding holds no state beyond these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.rugby.rfl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of betting_banner: the odds buttons, headline, description and returns of BettingBannerView, and its footer.
 */
public final class BettingBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout awayOddsButton;

  public final TextView awayOddsText;

  public final LinearLayout drawOddsButton;

  public final TextView drawOddsText;

  public final TextView footer;

  public final LinearLayout homeOddsButton;

  public final TextView homeOddsText;

  public final TextView oddsDescription;

  public final TextView oddsHeadline;

  public final TextView returnsText;

  /**
   * Unlike the other three buttons, it has no odds text field of its own here.
   */
  public final LinearLayout singleOddsButton;

  private BettingBannerBinding(LinearLayout rootView, LinearLayout awayOddsButton, TextView awayOddsText, LinearLayout drawOddsButton, TextView drawOddsText, TextView footer, LinearLayout homeOddsButton, TextView homeOddsText, TextView oddsDescription, TextView oddsHeadline, TextView returnsText, LinearLayout singleOddsButton) {
    this.rootView = rootView;
    this.awayOddsButton = awayOddsButton;
    this.awayOddsText = awayOddsText;
    this.drawOddsButton = drawOddsButton;
    this.drawOddsText = drawOddsText;
    this.footer = footer;
    this.homeOddsButton = homeOddsButton;
    this.homeOddsText = homeOddsText;
    this.oddsDescription = oddsDescription;
    this.oddsHeadline = oddsHeadline;
    this.returnsText = returnsText;
    this.singleOddsButton = singleOddsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so addView is never reached and the root has
   * no layout params from a parent.
   */
  public static BettingBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BettingBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked, so bind runs on the same
    // root either way.
    View root = inflater.inflate(R.layout.betting_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run in alphabetical field order, from away_odds_button to single_odds_button. A
   * missing draw_odds_text, for example, leaves id at R.id.draw_odds_text, skips the seven later
   * searches and produces a message naming that resource. A view found under an expected id but of
   * another type fails with ClassCastException at its cast instead.
   */
  public static BettingBannerBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.away_odds_button;
      LinearLayout awayOddsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (awayOddsButton == null) {
        break missingId;
      }

      id = R.id.away_odds_text;
      TextView awayOddsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayOddsText == null) {
        break missingId;
      }

      id = R.id.draw_odds_button;
      LinearLayout drawOddsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawOddsButton == null) {
        break missingId;
      }

      id = R.id.draw_odds_text;
      TextView drawOddsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawOddsText == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.home_odds_button;
      LinearLayout homeOddsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeOddsButton == null) {
        break missingId;
      }

      id = R.id.home_odds_text;
      TextView homeOddsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeOddsText == null) {
        break missingId;
      }

      id = R.id.odds_description;
      TextView oddsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsDescription == null) {
        break missingId;
      }

      id = R.id.odds_headline;
      TextView oddsHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsHeadline == null) {
        break missingId;
      }

      id = R.id.returns_text;
      TextView returnsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnsText == null) {
        break missingId;
      }

      id = R.id.single_odds_button;
      LinearLayout singleOddsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleOddsButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, and becomes rootView.
      return new BettingBannerBinding((LinearLayout) rootView, awayOddsButton, awayOddsText, drawOddsButton, drawOddsText, footer, homeOddsButton, homeOddsText, oddsDescription, oddsHeadline, returnsText, singleOddsButton);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
