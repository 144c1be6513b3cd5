/*
 * Binds the profile_address layout, whose root must be a LinearLayout, to eight typed view fields.
 * inflate creates the view tree and passes its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind checks IDs in a set order and throws on the first one missing, so a
 * binding exists only when every view was found. Several fields take IDs with other names:
 * summaryText comes from title_text, streetInput and streetLayout from first_field and
 * first_field_layout, cityInput and cityLayout from the second_field pair, and saveButton from
 * submit_button.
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

public final class ProfileAddressBinding implements ViewBinding {
    /**
     * The LinearLayout handed to bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final Button backButton;

    public final Button skipButton;

    public final TextView summaryText;

    public final TextInputEditText streetInput;

    public final TextInputLayout streetLayout;

    public final TextInputEditText cityInput;

    public final TextInputLayout cityLayout;

    public final Button saveButton;

    private ProfileAddressBinding(LinearLayout rootView, Button backButton, Button skipButton, TextView summaryText, TextInputEditText streetInput, TextInputLayout streetLayout, TextInputEditText cityInput, TextInputLayout cityLayout, Button saveButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.skipButton = skipButton;
        this.summaryText = summaryText;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileAddressBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent: the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    public static ProfileAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching happens below when asked and needs
        // a non-null parent.
        View root = inflater.inflate(LayoutResources.profile_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileAddressBinding bind(View rootView) {
        // Updated before each lookup so the error path can report which ID failed.
        int id;
        missingId: {
            id = ViewIds.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds.first_field;
            TextInputEditText streetInput = ViewBindings.findChildViewById(rootView, id);
            if (streetInput == null) {
                break missingId;
            }

            id = ViewIds.first_field_layout;
            TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
            if (streetLayout == null) {
                break missingId;
            }

            id = ViewIds.second_field;
            TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = ViewIds.second_field_layout;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = ViewIds.submit_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ProfileAddressBinding((LinearLayout) rootView, backButton, skipButton,
                    summaryText, streetInput, streetLayout, cityInput, cityLayout, saveButton);
        }
        // Reached only through break: with streetInput present but first_field_layout absent, id
        // equals ViewIds.first_field_layout and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
