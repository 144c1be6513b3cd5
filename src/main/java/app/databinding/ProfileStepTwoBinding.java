/*
 * Binds the profile_step_two layout, a LinearLayout root, to two buttons and a name field with its
 * TextInputLayout. inflate builds the tree and passes the root to bind, which looks up four IDs in
 * order and throws a NullPointerException naming the first one absent. cancelButton is found under
 * close_button, and the name pair under second_field and second_field_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.leagues.LayoutResources;
import app.leagues.ViewIds;

public final class ProfileStepTwoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button saveButton;

    public final Button cancelButton;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    private ProfileStepTwoBinding(LinearLayout rootView, Button saveButton, Button cancelButton, TextInputEditText nameInput, TextInputLayout nameLayout) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileStepTwoBinding inflate(LayoutInflater inflater) {
        // No parent: the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ProfileStepTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutResources.profile_step_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileStepTwoBinding bind(View rootView) {
        // Set before each lookup; if close_button is absent, id holds ViewIds.close_button and the
        // message ends with its resource name.
        int id;
        missingId: {
            id = ViewIds.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.close_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.second_field;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.second_field_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ProfileStepTwoBinding((LinearLayout) rootView, saveButton, cancelButton,
                    nameInput, nameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
