/*
 * Binds the profile_step_three layout, a LinearLayout root, to two text views, an email field with
 * its TextInputLayout, and a continue button. inflate builds the tree and hands the root to bind.
 * bind looks up five IDs in order and throws a NullPointerException naming the first that is
 * absent. subtitleText is looked up under first_field and typed only as TextView, while the email
 * pair uses second_field and second_field_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.leagues.LayoutResources;
import app.leagues.ViewIds;

public final class ProfileStepThreeBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so callers need no cast.
     */
    private final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final Button continueButton;

    private ProfileStepThreeBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, TextInputEditText emailInput, TextInputLayout emailLayout, Button continueButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileStepThreeBinding inflate(LayoutInflater inflater) {
        // No parent: the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ProfileStepThreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutResources.profile_step_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileStepThreeBinding bind(View rootView) {
        // Reassigned before each lookup; after a break it holds the failing ID, for example
        // ViewIds.second_field_layout when the email layout is absent.
        int id;
        missingId: {
            id = ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.first_field;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.second_field;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.second_field_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ProfileStepThreeBinding((LinearLayout) rootView, titleText, subtitleText,
                    emailInput, emailLayout, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
