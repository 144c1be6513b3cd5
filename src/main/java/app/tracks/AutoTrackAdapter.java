/*
 * Track list with an auto row at position 0 whose click clears every listed override and disables
 * those renderers. Rows below it show the tracks, shifted by that one header row. The auto row is
 * checked only while no track option is selected.
 */
package app.tracks;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

import res.Strings;
import com.google.android.exoplayer2.util.Assertions;

public final class AutoTrackAdapter extends BaseTrackAdapter {
	/**
	 * After the base binding, each track row's checkmark comes from the option one position
	 * earlier, e.g. position 2 shows tracks[1].
	 */
	@Override
	public void onBindViewHolder(TrackViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
        
		if (position > 0) {
    	final TrackOption trackSerializer = tracks.get(position - 1);
    	holder.checkmark.setVisibility(trackSerializer.isSelected() ? View.VISIBLE : View.INVISIBLE);
  		}
	}

	@Override
	public void bindHeader(TrackViewHolder holder) {
		holder.title.setText(Strings.trackAuto);

		// Stays checked unless some option is selected; an empty list leaves it checked.
		boolean isChecked = true;
		for (int i = 0; i < tracks.size(); i++) {
        	final TrackOption trackSerializer = tracks.get(i);
        	if (trackSerializer.isSelected()) {
        		isChecked = false;
        		break;
			}
		}
		holder.checkmark.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

		holder.itemView.setOnClickListener((view) -> {
            applySelection(view);
        });
	}

	/**
	 * Clears overrides and disables the renderer for every listed index in one parameters update,
	 * then closes the popup; without a track selector nothing happens.
	 */
	private void applySelection(View view) {
		if (trackSelector != null) {
			DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
			for (int i = 0; i < overrideIndices.size(); i++) {
				int index = overrideIndices.get(i);
				parametersBuilder = parametersBuilder.clearSelectionOverrides(index).setRendererDisabled(index, true);
			}
			Assertions.checkNotNull(trackSelector).setParameters(parametersBuilder);
			popupWindow.dismiss();
		}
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
		// One header row, which getItemCount adds and the base binding subtracts from positions.
		headerCount = 1;
	}
}
