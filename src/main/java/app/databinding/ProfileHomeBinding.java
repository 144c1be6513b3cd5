/*
 * Binds the profile_home layout, a ConstraintLayout root, to seven typed view fields. inflate
 * builds the tree and passes the root to bind. bind finds five views by ID in order and breaks out
 * to a NullPointerException naming the first ID not found. contentLayout is not looked up but
 * taken from the root itself, and titleText is found under first_field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.leagues.LayoutResources;
import app.leagues.ViewIds;

public final class ProfileHomeBinding implements ViewBinding {
    /**
     * Same object as contentLayout; both refer to the root passed to bind.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout containerFrame;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final LinearLayout detailsLayout;

    public final TextView subtitleText;

    public final TextView footerText;

    public final Button actionButton;

    private ProfileHomeBinding(ConstraintLayout rootView, FrameLayout containerFrame, ConstraintLayout contentLayout, TextView titleText, LinearLayout detailsLayout, TextView subtitleText, TextView footerText, Button actionButton) {
        this.rootView = rootView;
        this.containerFrame = containerFrame;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so parent only supplies layout params; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutResources.profile_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHomeBinding bind(View rootView) {
        // Tracks the ID being looked up; taking the root needs no ID, so id still holds
        // container_frame at that step.
        int id;
        missingId: {
            id = ViewIds.container_frame;
            FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerFrame == null) {
                break missingId;
            }

            // The root view doubles as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The cast above throws ClassCastException if the root is not a ConstraintLayout, and
            // it does so before any further lookup.
            id = ViewIds.first_field;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.details_layout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // This cast repeats the earlier one on the same root, so it cannot fail here.
            return new ProfileHomeBinding((ConstraintLayout) rootView, containerFrame,
                    contentLayout, titleText, detailsLayout, subtitleText, footerText, actionButton);
        }
        // With details_layout missing, id holds ViewIds.details_layout and the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
