/*
 * Binds a LinearLayout-rooted info row, through inflate for a new layout or through bind for an
 * existing one. bind finds five required children by ID, casting the root partway through, and
 * builds a holder whose item field is the root itself. inflate inflates linear_info detached, adds
 * it to parent only when asked and returns bind's result.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * bind sets this to the same LinearLayout as the root, so item and getRoot() return the same
   * view.
   */
  public final LinearLayout item;

  public final ImageView newsThumbIv;

  public final LinearLayout weather;

  public final TextView footerText;

  private LinearInfoBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      LinearLayout item, ImageView newsThumbIv, LinearLayout weather, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.item = item;
    this.newsThumbIv = newsThumbIv;
    this.weather = weather;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static LinearInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.linear_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearInfoBinding bind(View rootView) {
    int id;
    missingId: {
      // titleText is found by the time ID and subtitleText by value. A view of the wrong type
      // under either ID fails the assignment's cast.
      id = Ids.time;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.value;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only if titleText and subtitleText were found, and before newsThumbIv and weather are checked.
      LinearLayout root = (LinearLayout) rootView;

      // newsThumbIv and weather are found by info_icon and weather_layout, not by IDs matching the field
      // names.
      id = Ids.info_icon;
      ImageView newsThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbIv == null) {
        break missingId;
      }

      id = Ids.weather_layout;
      LinearLayout weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // footerText comes from weather_text, the last required child, so if only it is absent the
      // message names weather_text.
      id = Ids.weather_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new LinearInfoBinding(root, titleText, subtitleText, root, newsThumbIv, weather, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
