/*
 * Binds the home videos section, a ConstraintLayout holding a VideosCarousel and a HomeHeadingUi.
 * inflate creates the layout, optionally adds it to the parent, and passes the root to bind. bind
 * finds both children by ID or throws with the resource name of the first one missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import app.res.LayoutIds;
import com.cysanix.rugby.rfl.ui.home.HomeHeadingUi;
import com.cysanix.rugby.rfl.ui.video.VideosCarousel;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeVideosBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final VideosCarousel videos;

    public final HomeHeadingUi heading;

    private HomeVideosBinding(ConstraintLayout root, VideosCarousel videos, HomeHeadingUi heading) {
        this.root = root;
        this.videos = videos;
        this.heading = heading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The carousel is checked before the heading, so when both are absent only Ids.videosCarousel
     * is reported.
     */
    public static HomeVideosBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.videosCarousel;
            VideosCarousel videos = ViewBindings.findChildViewById(rootView, id);
            if (videos == null) {
                break missingId;
            }

            id = Ids.videosHeading;
            HomeHeadingUi heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Otherwise the cast throws ClassCastException
            // after both lookups have succeeded.
            return new HomeVideosBinding((ConstraintLayout) rootView, videos, heading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeVideosBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.homeVideos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
