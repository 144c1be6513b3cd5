/*
 * Binds a ScrollView detail screen made of two LinearLayout sections, four text views and a
 * LinearLayout footer. bind is the only factory. It resolves each child by ID in field order and
 * leaves the labeled block at the first one missing, throwing NullPointerException that names it.
 * Otherwise it casts the root and fills the public final fields. No inflate method exists here, so
 * callers pass a view that is already inflated.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchDetailBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView homeTeam;

  public final TextView status;

  public final TextView timeStamp;

  public final TextView detailText;

  public final LinearLayout footer;

  private MatchDetailBinding(ScrollView rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, TextView homeTeam, TextView status, TextView timeStamp,
      TextView detailText, LinearLayout footer) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.homeTeam = homeTeam;
    this.status = status;
    this.timeStamp = timeStamp;
    this.detailText = detailText;
    this.footer = footer;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static MatchDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves the failing ID in id for the message
      // below.
      id = Ids.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The four text views each use the ID matching their field name. The declared types make the
      // assignment's cast throw ClassCastException on a view of another type.
      id = Ids.home_team;
      TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = Ids.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = Ids.time_stamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = Ids.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = Ids.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven children are found.
      return new MatchDetailBinding((ScrollView) rootView, headerLayout, contentLayout, homeTeam,
          status, timeStamp, detailText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
