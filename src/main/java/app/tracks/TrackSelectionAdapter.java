/*
 * Plain track list with no header: rows map one to one onto the TrackOption list, and a row click
 * uses the base override logic.
 */
package app.tracks;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

public final class TrackSelectionAdapter extends BaseTrackAdapter {
	/**
	 * After the base binding, the checkmark is set again from the option's own selected flag,
	 * replacing the override-based value.
	 */
	@Override
	public void onBindViewHolder(TrackViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final TrackOption trackSerializer = tracks.get(position);
		holder.checkmark.setVisibility(trackSerializer.isSelected() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void bindHeader(TrackViewHolder holder) {
		// No header.
	}

	@Override
	public void onTrackChanged(String title) {
		// Do nothing.
	}

	@Override
	public void init(Context context, DefaultTrackSelector trackSelector, List<Integer> overrideIndices, List<TrackOption> tracks, MappingTrackSelector.MappedTrackInfo selectionOverrides, PopupWindow popupWindow, int displayMode) {
		this.context = context;
		this.trackSelector = trackSelector;
		this.overrideIndices = overrideIndices;
		this.tracks = tracks;
		this.selectionOverrides = selectionOverrides;
		this.popupWindow = popupWindow;
		this.displayMode = displayMode;
		// No header row, so positions index tracks directly.
		headerCount = 0;
	}
}
