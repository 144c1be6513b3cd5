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

/**
 * Row rooted in a LinearLayout. item is the root itself, so rootView and item refer to the same
 * view.
 */
public final class LinearInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView time;

  public final TextView value;

  public final LinearLayout item;

  public final ImageView icon;

  public final LinearLayout weather;

  public final TextView weatherText;

  private LinearInfoBinding(LinearLayout rootView, TextView time, TextView value,
      LinearLayout item, ImageView icon, LinearLayout weather, TextView weatherText) {
    this.rootView = rootView;
    this.time = time;
    this.value = value;
    this.item = item;
    this.icon = icon;
    this.weather = weather;
    this.weatherText = weatherText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches; addView does that. parent must therefore be non-null when
   * attachToParent is true.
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
      id = Ids.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = Ids.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only if time and value were found, and before icon and weather are checked.
      LinearLayout root = (LinearLayout) rootView;

      // icon and weather are found by info_icon and weather_layout, not by IDs matching the field
      // names.
      id = Ids.info_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.weather_layout;
      LinearLayout weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = Ids.weather_text;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      return new LinearInfoBinding(root, time, value, root, icon, weather, weatherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
