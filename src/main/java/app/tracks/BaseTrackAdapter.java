/*
 * Base RecyclerView adapter for a track-choice popup. init fills the shared fields, and each row
 * binds from the TrackOption list after its position is shifted by headerCount. A row click writes
 * new DefaultTrackSelector parameters, reports the title through onTrackChanged and dismisses the
 * popup. Nothing binds until both trackSelector and selectionOverrides are set.
 */
package app.tracks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import res.Layouts;
import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseTrackAdapter extends RecyclerView.Adapter<TrackViewHolder> {
	protected Context context = null;
  protected DefaultTrackSelector trackSelector = null;
  /**
   * Renderer indices a selection touches: the chosen one is enabled, every other one disabled.
   */
  protected List<Integer> overrideIndices = new ArrayList<>();
  protected List<TrackOption> tracks = new ArrayList<>();
  protected MappingTrackSelector.MappedTrackInfo selectionOverrides = null;
  protected PopupWindow popupWindow = null;
  protected int displayMode = 0;
  /**
   * Rows before the first track; subtracted from positions when binding and added to the item
   * count.
   */
  protected int headerCount = 0;

  public abstract void init(Context context, DefaultTrackSelector trackSelector, List<Integer> overrideIndices, List<TrackOption> tracks, MappingTrackSelector.MappedTrackInfo selectionOverrides, PopupWindow popupWindow, int displayMode);

  public abstract void bindHeader(TrackViewHolder holder);
  public abstract void onTrackChanged(String title);

  @Override
  public TrackViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // Passing the parent keeps the root view's layout params from XML.
    final View view = LayoutInflater.from(context).inflate(Layouts.trackItem, parent, false);
    final TrackViewHolder holder = new TrackViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(TrackViewHolder holder, int position) {
    // Rows stay unbound until init supplies a selector and track info, and again after clear.
    if (trackSelector != null && selectionOverrides != null) {
      // Only display mode 3 shows a header row at position 0.
      if (position == 0 && displayMode == 3) {
        bindHeader(holder);
      } else {
        bindItem(holder, position - headerCount);
      }
    }
  }

  /**
   * Checkmark shows only when the selector already holds an override for this renderer and its
   * groups and the option itself is selected.
   */
  private void bindItem(TrackViewHolder holder, int position) {
    final TrackOption trackSerializer = tracks.get(position);

    boolean isTrackSupported = false;
    TrackGroupArray trackGroupArray = selectionOverrides.getTrackGroups(trackSerializer.getRendererIndex());
    DefaultTrackSelector trackSelector = Assertions.checkNotNull(this.trackSelector);
    if (trackSelector.getParameters().hasSelectionOverride(trackSerializer.getRendererIndex(), trackGroupArray)) {
      isTrackSupported = trackSerializer.isSelected();
    }

    holder.title.setText(trackSerializer.getTitle());
    holder.checkmark.setVisibility(isTrackSupported ? View.VISIBLE : View.INVISIBLE);
    holder.itemView.setOnClickListener((view) -> {
      applyOverride(trackSerializer, view);
    });
  }

  /**
   * Empties the list and drops the track info, so getItemCount gives 0 and binding stops.
   */
  public void clear() {
    tracks = Collections.emptyList();
    selectionOverrides = null;
  }

  @Override
  public int getItemCount() {
    // e.g. 3 tracks with headerCount 1 give 4 rows; an empty list gives 0 even with a header.
    return tracks.isEmpty() ? 0 : tracks.size() + headerCount;
  }

  /**
   * The track's own renderer gets an override for its group (track 0 of it) and is enabled; each
   * other listed renderer is cleared and disabled, and all changes apply at once.
   */
  private void applyOverride(TrackOption trackSerializer, View view) {
    if (selectionOverrides != null && trackSelector != null) {
      DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
      for (int i = 0; i < overrideIndices.size(); i++) {
        int index = overrideIndices.get(i);
        if (index == trackSerializer.getRendererIndex()) {
          parametersBuilder = parametersBuilder.setSelectionOverride(index, Assertions.checkNotNull(selectionOverrides).getTrackGroups(index), new DefaultTrackSelector.SelectionOverride(trackSerializer.getGroupIndex(), 0)).setRendererDisabled(index, false);
        } else {
          parametersBuilder = parametersBuilder.clearSelectionOverrides(index).setRendererDisabled(index, true);
        }
      }
      Assertions.checkNotNull(trackSelector).setParameters(parametersBuilder);
      String title = trackSerializer.getTitle();
      onTrackChanged(title);
      popupWindow.dismiss();
    }
  }
}
