/*
 * Holds typed references to the videos_carousel layout under a ConstraintLayout root, with three
 * required children. inflate builds the tree and calls bind, which resolves the children in order
 * and throws NullPointerException naming the first one missing. As a result, a binding that is
 * built has all three fields non-null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the videos carousel layout: the list, its progress bar and its error
 * message.
 */
public final class VideosCarouselBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView carouselRecyclerView;

    public final ProgressBar carouselProgressBar;

    public final TextView carouselErrorMessage;

    private VideosCarouselBinding(ConstraintLayout root, RecyclerView carouselRecyclerView,
            ProgressBar carouselProgressBar, TextView carouselErrorMessage) {
        this.root = root;
        this.carouselRecyclerView = carouselRecyclerView;
        this.carouselProgressBar = carouselProgressBar;
        this.carouselErrorMessage = carouselErrorMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideosCarouselBinding bind(View rootView) {
        int id;
        // Lookups run list, progress bar, then error message; the labelled block exits on the
        // first null and leaves that id in id for the message built after the block.
        missingId: {
            id = Ids.carouselRecyclerView;
            RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (carouselRecyclerView == null) {
                break missingId;
            }

            id = Ids.carouselProgressBar;
            ProgressBar carouselProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (carouselProgressBar == null) {
                break missingId;
            }

            id = Ids.carouselErrorMessage;
            TextView carouselErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (carouselErrorMessage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the
            // cast throws.
            return new VideosCarouselBinding((ConstraintLayout) rootView, carouselRecyclerView,
                    carouselProgressBar, carouselErrorMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VideosCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply the parent's layout
        // params; the view is added separately only when attachToParent is set, which needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.videos_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
