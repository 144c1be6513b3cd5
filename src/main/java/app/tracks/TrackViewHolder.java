/*
 * Holds a track row's title and checkmark views, looked up once per inflated row by their ids.
 */
package app.tracks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.ViewIds;

public class TrackViewHolder extends RecyclerView.ViewHolder {
  public final TextView title;
  public final View checkmark;

  public TrackViewHolder(View view) {
    super(view);
    title = view.findViewById(ViewIds.trackTitle);
    checkmark = view.findViewById(ViewIds.trackCheckmark);
  }
}
