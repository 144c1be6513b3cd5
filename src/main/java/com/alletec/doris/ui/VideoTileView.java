/*
 * A tile for one video, holding an image, a title and a container from its layout binding. Each
 * instance builds its own Picasso loader with debug indicators off, an OkHttp downloader and a
 * listener that logs failed loads, and it caps the image at 500 by 200 pixels. After a successful
 * load, tileCallback narrows the title and container to the width the image would have at a height
 * of 200.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import d6.VideoTileViewBinding;

import app.image.cache.ImageLoadCallback;

import e6.MoreVideo;

import okhttp3.OkHttpClient;

public class VideoTileView extends ConstraintLayout {
    private final Picasso picasso;
    private VideoTileViewBinding binding;
    private String imageUrl = "";
    private ImageLoadCallback tileCallback = new ImageLoadCallback() {
        @Override
        public void onError(Exception e) {
            // Loading failures reported through this callback are only logged, and the tile keeps
            // whatever it already shows.
            Log.e("VideoTileView", e.getMessage());
        }

        @Override
        public void onSuccess() {
            // limit the title and container width to the image's aspect ratio at a height of 200
            float percentage = (float) binding.image.getDrawable().getIntrinsicWidth() / binding.image.getDrawable().getIntrinsicHeight();
            int measuredWidth = 200;
            // For example, a 1280x720 drawable gives a ratio of 1.777..., and 1.777... * 200 =
            // 355.55, which the int cast truncates to 355 pixels.
            int width = (int) (percentage * measuredWidth);
            binding.title.setMaxWidth(width);
            binding.container.setMaxWidth(width);
        }
    };

    public VideoTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This is a separate Picasso instance for each tile, so its listener and downloader apply
        // only to loads made through this tile.
        picasso = new Picasso.Builder(context)
                .indicatorsEnabled(false)
                .listener((picasso, uri, exception) -> {
                    logPicassoError(picasso, uri, exception);
                })
                .downloader(new OkHttp3Downloader(createHttpClientBuilder().build()))
                .build();
        binding = VideoTileViewBinding.inflate(LayoutInflater.from(context), this, true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The 200-pixel height cap matches the height onSuccess uses when it derives the width.
        binding.image.setMaxWidth(500);
        binding.image.setMaxHeight(200);
    }

    public MoreVideo getVideoTile() {
        return null;
    }

    public void setVideoTile(MoreVideo data) {
        throw null;
    }

    private OkHttpClient.Builder createHttpClientBuilder() {
        // platform certificate and hostname checks stay in place
        return new OkHttpClient.Builder();
    }

    /**
     * Passing the exception as the throwable argument logs its full stack trace along with the
     * uri.
     */
    private static void logPicassoError(Picasso picasso, Uri uri, Exception exception) {
        Log.e("VideoTileView", "uri was {" + uri + "} and exception = " + exception, exception);
    }
}
