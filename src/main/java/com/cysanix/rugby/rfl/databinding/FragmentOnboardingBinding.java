/*
 * Binds one onboarding step's layout, a header image, a title, a subtitle and an action button,
 * under a LinearLayout root. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes it to bind. bind looks up the four ids in order without
 * casts; the generic findChildViewById types each result to its variable. It throws a
 * NullPointerException naming the first id that has no view.
 */
package com.cysanix.rugby.rfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.rugby.rfl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** An onboarding step: its header image, title, subtitle and button. */
public final class FragmentOnboardingBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView onboardingImageHeader;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Button actionButton;

    private FragmentOnboardingBinding(LinearLayout root, ImageView onboardingImageHeader, TextView titleText,
            TextView subtitleText, Button actionButton) {
        this.root = root;
        this.onboardingImageHeader = onboardingImageHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentOnboardingBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of this labelled block and skips the constructor call; id
        // still holds the failed id for the code after the block.
        missingId: {
            id = R.id.onboardingImageHeader;
            ImageView onboardingImageHeader = ViewBindings.findChildViewById(rootView, id);
            if (onboardingImageHeader == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout with another root type throws
            // ClassCastException even when all four children exist.
            return new FragmentOnboardingBinding((LinearLayout) rootView, onboardingImageHeader, titleText,
                    subtitleText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout's root rather than the parent;
        // attaching is left to addView.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
