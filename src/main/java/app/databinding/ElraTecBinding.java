/*
 * Holds typed references to the views of the fan_score layout, whose root must be a
 * CoordinatorLayout. Callers either let inflate create the layout, which hands the new root to
 * bind, or call bind directly on a root that is already inflated. bind looks up seven child views
 * by ID in a fixed order and stops at the first one that is absent, naming its resource in a
 * NullPointerException. It builds the binding only when all seven are found, and every field is
 * set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.common.ui.countdown.CountdownBar;
import com.cysanix.fs.common.ui.toolbar.ElraTecToolbar;

import app.leagues.LayoutResources;
import app.leagues.ViewIds;

public final class ElraTecBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are views found beneath it.
     */
    private final CoordinatorLayout rootView;

    public final ConstraintLayout contentLayout;

    public final CountdownBar countdownBar;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ElraTecToolbar toolbar;

    private ElraTecBinding(CoordinatorLayout rootView, ConstraintLayout contentLayout, CountdownBar countdownBar, Button primaryButton, Button secondaryButton, ProgressBar progressBar, RecyclerView recyclerView, ElraTecToolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.countdownBar = countdownBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ElraTecBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ElraTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below lets parent supply layout params while
        // attaching only on request; parent must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(LayoutResources.fan_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElraTecBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = ViewIds.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.countdown_bar;
            // The layout must declare CountdownBar and ElraTecToolbar (or subclasses) under these
            // IDs, or the assignment throws ClassCastException rather than the missing-view error.
            CountdownBar countdownBar = ViewBindings.findChildViewById(rootView, id);
            if (countdownBar == null) {
                break missingId;
            }

            id = ViewIds.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            ElraTecToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CoordinatorLayout.
            return new ElraTecBinding((CoordinatorLayout) rootView, contentLayout, countdownBar,
                    primaryButton, secondaryButton, progressBar, recyclerView, toolbar);
        }
        // For example, if primary_button is absent, id still holds ViewIds.primary_button and the
        // message ends with its full resource name; getResourceName itself throws if the ID is
        // unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
