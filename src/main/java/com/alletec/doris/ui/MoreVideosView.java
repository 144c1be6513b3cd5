/*
 * A panel made of a button, a container and three video tile views from its layout binding,
 * showing one tile for each supplied video, up to three. setVideoTiles sets each tile's visibility
 * from the array length and hands the matching entries to the tiles in order. The getters return
 * the bound container and tiles so callers can work with them directly.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import d6.MoreVideosViewBinding;

import e6.MoreVideo;

public class MoreVideosView extends ConstraintLayout {
    private MoreVideosViewBinding binding;

    public MoreVideosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreVideosView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MoreVideosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = MoreVideosViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Focus goes to a child tile or the button first; the panel itself takes focus only when
        // no descendant accepts it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public ConstraintLayout getMoreVideosConstraintLayout() {
        return binding.moreVideosContainer;
    }

    public VideoTileView getVideoTile1() {
        return binding.videoTile1;
    }

    public VideoTileView getVideoTile2() {
        return binding.videoTile2;
    }

    public VideoTileView getVideoTile3() {
        return binding.videoTile3;
    }

    public void setMoreVideosButtonLabel(String label) {
        binding.moreVideosButton.setText(label);
    }

    /**
     * Tiles fill in order, and unused tiles are set GONE rather than INVISIBLE, so they take no
     * space and a tile shown by an earlier call with more videos disappears. A null array throws a
     * NullPointerException at videos.length.
     */
    public void setVideoTiles(MoreVideo[] videos) {
        switch (videos.length) {
            case 0:
                binding.videoTile1.setVisibility(View.GONE);
                binding.videoTile2.setVisibility(View.GONE);
                binding.videoTile3.setVisibility(View.GONE);
                break;
            case 1:
                // With one video, tiles two and three are hidden explicitly so that content left
                // over from a previous longer array is not shown.
                binding.videoTile1.setVisibility(View.VISIBLE);
                binding.videoTile2.setVisibility(View.GONE);
                binding.videoTile3.setVisibility(View.GONE);
                binding.videoTile1.setVideoTile(videos[0]);
                break;
            case 2:
                binding.videoTile1.setVisibility(View.VISIBLE);
                binding.videoTile2.setVisibility(View.VISIBLE);
                binding.videoTile3.setVisibility(View.GONE);
                binding.videoTile1.setVideoTile(videos[0]);
                binding.videoTile2.setVideoTile(videos[1]);
                break;
            // With three or more videos, the first three are shown and the rest are ignored; for
            // example, an array of length 5 shows videos[0], videos[1] and videos[2].
            default:
                binding.videoTile1.setVisibility(View.VISIBLE);
                binding.videoTile2.setVisibility(View.VISIBLE);
                binding.videoTile3.setVisibility(View.VISIBLE);
                binding.videoTile1.setVideoTile(videos[0]);
                binding.videoTile2.setVideoTile(videos[1]);
                binding.videoTile3.setVideoTile(videos[2]);
                break;
        }
    }
}
